/*
 * Click listener for DeleteAlertDialog buttons. Each button gets its own instance carrying an
 * action code, and a click either closes the dialog or confirms and then closes it.
 */
package dialogs;

import android.view.View;

import com.dormevia.downloadvideobrowserfree.view.alertdialog.DeleteAlertDialog;

public final class DeleteAlertDialogClickListener implements View.OnClickListener {
    public final int action;
    public final DeleteAlertDialog dialog;

    public DeleteAlertDialogClickListener(DeleteAlertDialog deleteAlertDialog, int action) {
        this.action = action;
        this.dialog = deleteAlertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        DeleteAlertDialog dialog = this.dialog;
        // Action 0 only dismisses; any other action runs the confirm callback first
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            default:
                // onConfirm runs before dismiss, so the callback sees the dialog still showing. If
                // the callback throws, dismiss is never reached and the dialog stays open.
                dialog.onConfirm.invoke();
                dialog.dismiss();
                break;
        }
    }
}
