/*
 * Holds an order's two identifiers together with four file-content blocks, and each block is a
 * nested class with the same four String fields: length, content, start position and version
 * number. Unlike the other entities it is not Parcelable and declares no constructor, so it is
 * created with the default constructor and filled through setters. Every value is kept as a
 * String, numeric ones included, and nothing here parses or range-checks them.
 */
package com.valtafen.etclibrary.entity;

/**
 * The four nested types are separate static classes even though they have the same shape, so a
 * FileContent15Bean cannot be passed where a FileContent16Bean is expected.
 */
public class AppSdkApplyOrderEntity {
    //产品单号
    private String produceOrderId;
    //订单号
    private String orderId;
    //15文件内容
    private FileContent15Bean fileContent15;
    //16文件内容
    private FileContent16Bean fileContent16;
    //DFEF01文件内容
    private FileContentDFEF01Bean fileContentDFEF01;
    //MFEF01文件内容
    private FileContentMFEF01Bean fileContentMFEF01;

    /**
     * Returns the reference held, which stays null until setFileContent15 is called.
     */
    public FileContent15Bean getFileContent15() {
        return fileContent15;
    }

    public void setFileContent15(FileContent15Bean fileContent15) {
        this.fileContent15 = fileContent15;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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
     * The field names start with an upper-case letter, and the setters assign them without this;
     * this works because each parameter starts with a lower-case letter and so does not hide the
     * field.
     */
    public static class FileContent15Bean {
        //长度
        private String Length;
        //文件内容
        private String FileContent;
        //从第几个字节开始写
        private String StartIndex;
        //版本号
        private String VerNo;

        public String getFileContent() {
            return FileContent;
        }

        public void setFileContent(String fileContent) {
            FileContent = fileContent;
        }

        /**
         * StartIndex and Length are Strings, so a value such as "0" is stored as given, with no
         * check that it is numeric or fits inside FileContent.
         */
        public String getStartIndex() {
            return StartIndex;
        }

        public void setStartIndex(String startIndex) {
            StartIndex = startIndex;
        }

        public String getLength() {
            return Length;
        }

        public void setLength(String length) {
            Length = length;
        }

        public String getVerNo() {
            return VerNo;
        }

        public void setVerNo(String verNo) {
            VerNo = verNo;
        }
    }

    /**
     * Same fields and accessors as FileContent15Bean; a change to one of the four block classes is
     * not picked up by the others.
     */
    public static class FileContent16Bean {
        //长度
        private String Length;
        //文件内容
        private String FileContent;
        //从第几个字节开始写
        private String StartIndex;
        //版本号
        private String VerNo;

        public String getFileContent() {
            return FileContent;
        }

        public void setFileContent(String fileContent) {
            FileContent = fileContent;
        }

        public String getStartIndex() {
            return StartIndex;
        }

        public void setStartIndex(String startIndex) {
            StartIndex = startIndex;
        }

        public String getLength() {
            return Length;
        }

        public void setLength(String length) {
            Length = length;
        }

        public String getVerNo() {
            return VerNo;
        }

        public void setVerNo(String verNo) {
            VerNo = verNo;
        }
    }

    /**
     * Same shape again, held in fileContentDFEF01.
     */
    public static class FileContentDFEF01Bean {
        //长度
        private String Length;
        //文件内容
        private String FileContent;
        //从第几个字节开始写
        private String StartIndex;
        //版本号
        private String VerNo;

        public String getFileContent() {
            return FileContent;
        }

        public void setFileContent(String fileContent) {
            FileContent = fileContent;
        }

        public String getStartIndex() {
            return StartIndex;
        }

        public void setStartIndex(String startIndex) {
            StartIndex = startIndex;
        }

        public String getLength() {
            return Length;
        }

        public void setLength(String length) {
            Length = length;
        }

        public String getVerNo() {
            return VerNo;
        }

        public void setVerNo(String verNo) {
            VerNo = verNo;
        }
    }

    /**
     * Same shape again, held in fileContentMFEF01.
     */
    public static class FileContentMFEF01Bean {
        //长度
        private String Length;
        //文件内容
        private String FileContent;
        //从第几个字节开始写
        private String StartIndex;
        //版本号
        private String VerNo;

        public String getFileContent() {
            return FileContent;
        }

        public void setFileContent(String fileContent) {
            FileContent = fileContent;
        }

        public String getStartIndex() {
            return StartIndex;
        }

        public void setStartIndex(String startIndex) {
            StartIndex = startIndex;
        }

        public String getLength() {
            return Length;
        }

        public void setLength(String length) {
            Length = length;
        }

        public String getVerNo() {
            return VerNo;
        }

        public void setVerNo(String verNo) {
            VerNo = verNo;
        }
    }
}
