package cn.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Scan contract; a result arrives with its access token, and errors arrive through showScanError.
 */
public interface ScanView extends ErrorView {

    void showScanResult(String data,String accessToken);

    void stopScan();

    void showScanError(String msg);
}
