/* Stand-in for the Tencent IM SDK (TIM*, not served here): an element carrying a small file. */
package com.tencent;

public class TIMFileElem extends TIMElem {

    private byte[] data;
    private String fileName;

    @Override
    public TIMElemType getType() {
        return TIMElemType.File;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
