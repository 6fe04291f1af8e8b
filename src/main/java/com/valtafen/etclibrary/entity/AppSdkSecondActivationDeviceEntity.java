/*
 * Plain holder for four string values (fileContent, length, startIndex and verNo), with a getter
 * and setter for each. It does not implement Parcelable.
 */
package com.valtafen.etclibrary.entity;

public class AppSdkSecondActivationDeviceEntity {

    private String fileContent;
    /**
     * length and startIndex are kept as text, so a caller that needs numbers must parse them.
     * Integer.parseInt would throw on null or non-digit content.
     */
    private String length;
    private String startIndex;
    private String verNo;

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public String getVerNo() {
        return verNo;
    }

    public void setVerNo(String verNo) {
        this.verNo = verNo;
    }
}
