// Stand-in for Google billing: hands each purchase result to the listener of that purchase once.
package com.talnora.googlepay.callback;

import com.talnora.googlepay.bean.EfunBaseWalletBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The listener added last gets the next result once and is then dropped; one added before it is
 * dropped too, since its purchase never started (its order was cancelled or unknown).
 */
public class EfunWalletService {

    private static final EfunWalletService instance = new EfunWalletService();

    private static volatile boolean testPaid;

    private final List<EfunWalletListener> listeners = new ArrayList<EfunWalletListener>();

    public static EfunWalletService getInstance() {
        return instance;
    }

    /**
     * For tests only: whether the purchases that follow are paid (false by default).
     */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public static boolean isTestPaid() {
        return testPaid;
    }

    public synchronized void addWalletListeners(EfunWalletListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    /**
     * Gives the result to the waiting listener and drops it.
     */
    public void deliver(EfunBaseWalletBean bean) {
        List<EfunWalletListener> waiting;
        synchronized (this) {
            waiting = new ArrayList<EfunWalletListener>(listeners);
            listeners.clear();
        }
        for (EfunWalletListener listener : waiting) {
            listener.efunWallet(bean);
        }
    }
}
