package com.lanritra.basicprj.callback;

/**
 * Per-call result handed in by the game, e.g. 2: pay failed, 5: exit left to the game.
 */
public interface ActionCallBack {
    void onActionResult(int code, String msg);
}
