/*
 * Groups the parts of one activation response: an order id string plus four nested beans that
 * share one shape. Each bean has a file content string, a start index, a length and a version
 * number. The four beans are separate classes with identical members, so a change to that shape
 * must be made in every one of them. Nothing here parses or checks values: every field, the
 * numeric-looking ones included, is a plain string stored and returned as given.
 */
package com.valtafen.etclibrary.entity;

/**
 * Description :                    获取授权文件返回类
 */
public class AppSdkDeviceActivationEntity {

    /**
     * Each of the four bean fields stays null until its setter is called, so callers reading
     * nested values must check for null first.
     */
    private FileContent15Bean fileContent15;
    private FileContent16Bean fileContent16;
    private FileContentDFEF01Bean fileContentDFEF01;
    private String produceOrderId;
    private FileContentMFEF01Bean fileContentMFEF01;

    public FileContent15Bean getFileContent15() {
        return fileContent15;
    }

    public void setFileContent15(FileContent15Bean fileContent15) {
        this.fileContent15 = fileContent15;
    }

    public FileContent16Bean getFileContent16() {
        return fileContent16;
    }

    public void setFileContent16(FileContent16Bean fileContent16) {
        this.fileContent16 = fileContent16;
    }

    public FileContentDFEF01Bean getFileContentDFEF01() {
        return fileContentDFEF01;
    }

    public void setFileContentDFEF01(FileContentDFEF01Bean fileContentDFEF01) {
        this.fileContentDFEF01 = fileContentDFEF01;
    }

    public String getProduceOrderId() {
        return produceOrderId;
    }

    public void setProduceOrderId(String produceOrderId) {
        this.produceOrderId = produceOrderId;
    }

    public FileContentMFEF01Bean getFileContentMFEF01() {
        return fileContentMFEF01;
    }

    public void setFileContentMFEF01(FileContentMFEF01Bean fileContentMFEF01) {
        this.fileContentMFEF01 = fileContentMFEF01;
    }

    /**
     * StartIndex and Length are strings; a caller that needs numbers must parse them and handle
     * null or non-numeric text itself.
     */
    public static class FileContent15Bean {

        /**
         * Field names start with a capital letter while the accessors use bean naming, for example
         * getFileContent for FileContent, so anything that maps by field name sees the capitalized
         * form.
         */
        private String FileContent;
        private String StartIndex;
        private String Length;
        private String VerNo;

        public String getFileContent() {
            return FileContent;
        }

        public void setFileContent(String FileContent) {
            this.FileContent = FileContent;
        }

        public String getStartIndex() {
            return StartIndex;
        }

        public void setStartIndex(String StartIndex) {
            this.StartIndex = StartIndex;
        }

        public String getLength() {
            return Length;
        }

        public void setLength(String Length) {
            this.Length = Length;
        }

        public String getVerNo() {
            return VerNo;
        }

        public void setVerNo(String VerNo) {
            this.VerNo = VerNo;
        }
    }

    /**
     * Same four members as FileContent15Bean, but it is its own type, so the two cannot be
     * assigned to each other.
     */
    public static class FileContent16Bean {

        private String FileContent;
        private String StartIndex;
        private String Length;
        private String VerNo;

        public String getFileContent() {
            return FileContent;
        }

        public void setFileContent(String FileContent) {
            this.FileContent = FileContent;
        }

        public String getStartIndex() {
            return StartIndex;
        }

        public void setStartIndex(String StartIndex) {
            this.StartIndex = StartIndex;
        }

        public String getLength() {
            return Length;
        }

        public void setLength(String Length) {
            this.Length = Length;
        }

        public String getVerNo() {
            return VerNo;
        }

        public void setVerNo(String VerNo) {
            this.VerNo = VerNo;
        }
    }

    /**
     * Third copy of the shared shape; a change made to one bean does not carry over to the others.
     */
    public static class FileContentDFEF01Bean {

        private String FileContent;
        private String StartIndex;
        private String Length;
        private String VerNo;

        public String getFileContent() {
            return FileContent;
        }

        public void setFileContent(String FileContent) {
            this.FileContent = FileContent;
        }

        public String getStartIndex() {
            return StartIndex;
        }

        public void setStartIndex(String StartIndex) {
            this.StartIndex = StartIndex;
        }

        public String getLength() {
            return Length;
        }

        public void setLength(String Length) {
            this.Length = Length;
        }

        public String getVerNo() {
            return VerNo;
        }

        public void setVerNo(String VerNo) {
            this.VerNo = VerNo;
        }
    }

    /**
     * Fourth copy of the shared shape, held in fileContentMFEF01.
     */
    public static class FileContentMFEF01Bean {

        private String FileContent;
        private String StartIndex;
        private String Length;
        private String VerNo;

        public String getFileContent() {
            return FileContent;
        }

        public void setFileContent(String FileContent) {
            this.FileContent = FileContent;
        }

        public String getStartIndex() {
            return StartIndex;
        }

        public void setStartIndex(String StartIndex) {
            this.StartIndex = StartIndex;
        }

        public String getLength() {
            return Length;
        }

        public void setLength(String Length) {
            this.Length = Length;
        }

        public String getVerNo() {
            return VerNo;
        }

        public void setVerNo(String VerNo) {
            this.VerNo = VerNo;
        }
    }
}
