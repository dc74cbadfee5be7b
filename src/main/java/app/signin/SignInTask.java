/*
 * Declares a sign-in step that submits a payment serial number and reports the result to a
 * listener.
 */
package app.signin;

import com.syvaro.stayfun.option.base.BundleKey;

public abstract class SignInTask implements BundleKey {

    public abstract void signIn(String paymentSerialno, SignInTaskImpl.SignInListener listener);
}
