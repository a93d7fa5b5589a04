// Stand-in for Google billing: receives the result of a purchase.
package com.talnora.googlepay.callback;

import com.talnora.googlepay.bean.EfunBaseWalletBean;

/**
 * Called once with the next purchase result.
 */
public interface EfunWalletListener {
    void efunWallet(EfunBaseWalletBean bean);
}
