/*
 * Posted runnable that moves focus inside LoginFragment once it runs: kind 1 focuses the error
 * recharge button, and any other kind focuses the password field and sets the window's soft input
 * mode.
 */
package app.detail;

public final class FocusRunnable implements Runnable {
    public final LoginFragment owner;
    public final int kind;

    public FocusRunnable(LoginFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Kind 0 and the default branch take the same password-field path, so only kind 1 differs.
        switch (this.kind) {
            case 0:
                LoginFragment fragment = this.owner;
                fragment.psEdit.requestFocus();
                fragment.requireActivity().getWindow().setSoftInputMode(2);
                return;
            case 1:
                this.owner.errorRechargeButton.requestFocus();
                return;
            default:
                LoginFragment fragment2 = this.owner;
                fragment2.psEdit.requestFocus();
                fragment2.requireActivity().getWindow().setSoftInputMode(2);
        }
    }
}
