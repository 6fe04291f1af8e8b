/*
 * Holds the data for an activation step, including two typed file-content beans and two untyped
 * values. AppSdkObuActivationEntity implements Parcelable, but its Parcel constructor and
 * writeToParcel handle only produceOrderId. After a parcel round trip, the file-content fields and
 * the two Object fields are null in the rebuilt copy. The nested beans each hold four strings and
 * have no parcel support of their own.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppSdkObuActivationEntity implements Parcelable {

    /**
     * Typed as Object and absent from the parcel layout, so this value and fileContent16 exist
     * only in the instance they were set on.
     */
    private Object fileContent15;
    private Object fileContent16;
    private FileContentDFEF01Bean fileContentDFEF01;
    private String produceOrderId;
    private FileContentMFEF01Bean fileContentMFEF01;

    /**
     * Rebuilds only produceOrderId. Every other field starts as null.
     */
    protected AppSdkObuActivationEntity(Parcel in) {
        produceOrderId = in.readString();
    }

    /**
     * Android reads this under the name CREATOR. It is the way to get an instance from a parcel,
     * since the constructor is protected.
     */
    public static final Creator<AppSdkObuActivationEntity> CREATOR = new Creator<AppSdkObuActivationEntity>() {
        @Override
        public AppSdkObuActivationEntity createFromParcel(Parcel in) {
            return new AppSdkObuActivationEntity(in);
        }

        @Override
        public AppSdkObuActivationEntity[] newArray(int size) {
            return new AppSdkObuActivationEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single string written here is the whole parcel layout for this type. A field added
        // to the parcel needs a matching read in the constructor at the same position.
        dest.writeString(produceOrderId);
    }

    public Object getFileContent15() {
        return fileContent15;
    }

    public void setFileContent15(Object fileContent15) {
        this.fileContent15 = fileContent15;
    }

    public Object getFileContent16() {
        return fileContent16;
    }

    public void setFileContent16(Object fileContent16) {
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
     * File-content record with four string fields whose names start with capitals. The getters and
     * setters map them to standard bean-style names such as getFileContent.
     */
    public static class FileContentDFEF01Bean {

        private String FileContent;
        /**
         * Length and StartIndex are strings. Any arithmetic on them needs parsing first.
         */
        private String Length;
        private String StartIndex;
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
     * Holds the same four fields as FileContentDFEF01Bean, declared in a different order. The
     * order does not matter here because this class is never parcelled.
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
