// Stand-in for the Kakao game SDK: the callback that receives every result of the stand-in.
package com.teltarix;

/**
 * Receives the result of an SDK call, always on the main thread.
 */
public interface KGResultCallback<T> {
    void onResult(KGResult<T> result);
}
