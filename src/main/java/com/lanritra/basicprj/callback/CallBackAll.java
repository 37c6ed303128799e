package com.lanritra.basicprj.callback;

import com.lanritra.basicprj.bean.CsdkLoginBean;

/**
 * Results of the channel, handed in by the game at init. Failures carry a code and a message.
 */
public interface CallBackAll {
    void authSuccess();

    void authFail(int code, String msg);

    void loginSuccess(CsdkLoginBean csdkLoginBean);

    void loginCancel();

    void loginFaild(int code, String msg);

    void logoutSuccess();

    void logoutCancel();

    void logoutFaild(int code, String msg);

    void paySuccess(String msg);

    void payCancel();

    void payFail(int code, String msg);

    void exitFail(int code, String msg);
}
