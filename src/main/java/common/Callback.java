/*
 * Declares a single-method callback that receives a result of any type.
 */
package common;

public interface Callback {
    void onResult(Object result);
}
