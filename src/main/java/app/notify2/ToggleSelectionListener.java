/*
 * Keeps exactly one of six colour buttons selected, then syncs the editor fragment. Each branch
 * sets all six selection flags, then calls readFormValues and then updateToolbar. Because the
 * flags are all written first, the form is read in a state where only one button is selected. The
 * toolbar is updated after the read, so it uses the new values.
 */
package app.notify2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * Radio-style choice among six buttons. Modes 0 to 4 select the red, green, blue, yellow and purple
 * buttons, and any other mode selects the white one.
 */
public final class ToggleSelectionListener implements View.OnClickListener {
    /**
     * The mode alone decides which button gets selected; the clicked view argument is ignored, so
     * a listener with mode 2 always selects blue.
     */
    public final int mode;
    public final AppCompatButton redButton;
    public final AppCompatButton greenButton;
    public final AppCompatButton blueButton;
    public final AppCompatButton yellowButton;
    public final AppCompatButton purpleButton;
    public final AppCompatButton whiteButton;
    /**
     * The owner fragment re-reads the form and refreshes its toolbar after every selection change.
     */
    public final EditCustomNotificationFragment owner;

    public ToggleSelectionListener(AppCompatButton redButton, AppCompatButton greenButton, AppCompatButton blueButton, AppCompatButton yellowButton, AppCompatButton purpleButton, AppCompatButton whiteButton, EditCustomNotificationFragment owner, int mode) {
        this.mode = mode;
        this.redButton = redButton;
        this.greenButton = greenButton;
        this.blueButton = blueButton;
        this.yellowButton = yellowButton;
        this.purpleButton = purpleButton;
        this.whiteButton = whiteButton;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        EditCustomNotificationFragment fragment;
        switch (this.mode) {
            case 0:
                fragment = this.owner;
                // A null owner throws here, before any button's selection changes.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // All six flags are written in every branch, not only the old and new ones, so the
                // result does not depend on which button was selected before.
                this.redButton.setSelected(true);
                this.greenButton.setSelected(false);
                this.blueButton.setSelected(false);
                this.yellowButton.setSelected(false);
                this.purpleButton.setSelected(false);
                this.whiteButton.setSelected(false);
                // readFormValues must follow the flag changes so that it sees the new colour, and
                // updateToolbar follows it so that the toolbar uses the values just read.
                fragment.readFormValues();
                fragment.updateToolbar();
                break;
            case 1:
                fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                this.redButton.setSelected(false);
                this.greenButton.setSelected(true);
                this.blueButton.setSelected(false);
                this.yellowButton.setSelected(false);
                this.purpleButton.setSelected(false);
                this.whiteButton.setSelected(false);
                fragment.readFormValues();
                fragment.updateToolbar();
                break;
            case 2:
                fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                this.redButton.setSelected(false);
                this.greenButton.setSelected(false);
                this.blueButton.setSelected(true);
                this.yellowButton.setSelected(false);
                this.purpleButton.setSelected(false);
                this.whiteButton.setSelected(false);
                fragment.readFormValues();
                fragment.updateToolbar();
                break;
            case 3:
                fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                this.redButton.setSelected(false);
                this.greenButton.setSelected(false);
                this.blueButton.setSelected(false);
                this.yellowButton.setSelected(true);
                this.purpleButton.setSelected(false);
                this.whiteButton.setSelected(false);
                fragment.readFormValues();
                fragment.updateToolbar();
                break;
            case 4:
                fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                this.redButton.setSelected(false);
                this.greenButton.setSelected(false);
                this.blueButton.setSelected(false);
                this.yellowButton.setSelected(false);
                this.purpleButton.setSelected(true);
                this.whiteButton.setSelected(false);
                fragment.readFormValues();
                fragment.updateToolbar();
                break;
            default:
                fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                this.redButton.setSelected(false);
                this.greenButton.setSelected(false);
                this.blueButton.setSelected(false);
                this.yellowButton.setSelected(false);
                this.purpleButton.setSelected(false);
                this.whiteButton.setSelected(true);
                fragment.readFormValues();
                // The default branch has no break, but it is the last branch, so control simply
                // leaves the switch.
                fragment.updateToolbar();
        }

    }
}
