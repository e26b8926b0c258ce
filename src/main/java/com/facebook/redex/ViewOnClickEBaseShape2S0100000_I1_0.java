/*
 * Routes clicks from many screens through one View.OnClickListener type. Each instance pairs a
 * target object with an integer caseIndex, and onClick switches on that index, casts target to the
 * type that case expects, and either calls one method on it or runs a few lines of logic inline.
 * Constructors that take only a target fix the index themselves (a CountryPicker always gets 21).
 * Constructors that also take an int let the caller choose among the cases written for that
 * target's type. Both fields are read on every click, so the index and the target's class must
 * agree; the constructors do not check this, so a mismatched pair fails with ClassCastException
 * only when the view is clicked.
 */
package com.facebook.redex;

import app.lookup.StringUtils;
import app.lookup.ViewClickHandler;
import app.lookup.ActionCallback;
import app.lookup.ChatRowHolder;
import app.lookup.CallsAdapterItem;
import app.lookup.ContactsSwitchHolder;
import app.lookup.ClosableActivity;
import app.lookup.TextInputDialog;
import app.lookup.BottomDialog;
import app.lookup.DismissGuard;

import android.content.Intent;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.sbwhatsapp4.AppAuthSettingsActivity;
import com.sbwhatsapp4.AudioPickerActivity;
import com.sbwhatsapp4.BaseSharedPreviewDialogFragment;
import com.sbwhatsapp4.CallRatingActivity;
import com.sbwhatsapp4.CallsFragment;
import com.sbwhatsapp4.ContactInfoActivity;
import com.sbwhatsapp4.CountryAndPhoneNumberFragment;
import com.sbwhatsapp4.CountryPicker;
import com.sbwhatsapp4.DeleteAccountActivity;
import com.sbwhatsapp4.DeleteAccountConfirmation;
import com.sbwhatsapp4.DeleteAccountFeedback;
import com.sbwhatsapp4.EmojiEditTextBottomSheetDialogFragment;
import com.sbwhatsapp4.FingerprintBottomSheet;
import com.sbwhatsapp4.GdprReportActivity;
import com.sbwhatsapp4.GroupAdminPickerActivity;
import com.sbwhatsapp4.GroupChatInfo;
import com.sbwhatsapp4.GroupSettingsActivity$AdminSettingsDialogFragment;
import com.sbwhatsapp4.InsufficientStorageSpaceActivity;
import com.sbwhatsapp4.ListChatInfo;

/**
 * Instances keep no per-click state, so one listener can stay attached to a view and fire any
 * number of times; each click reads caseIndex and target again.
 */
public class ViewOnClickEBaseShape2S0100000_I1_0 extends ViewOnClickEmptyBase implements View.OnClickListener {
    // Selects which click action onClick runs on the target.
    public final int caseIndex;
    /**
     * Unlike caseIndex, this field is not final and is public, so it can be replaced after
     * construction; a replacement must be of the type the current caseIndex casts to, or the next
     * click throws ClassCastException.
     */
    public Object target;

    /**
     * Fixes the index to 34, the only case that passes the clicked View on, to handleClick.
     */
    public ViewOnClickEBaseShape2S0100000_I1_0(ViewClickHandler view) {
        this.caseIndex = 34;
        this.target = view;
    }

    /**
     * Cases 31 and 32 are the ones that cast target to ChatRowHolder, so callers should pass one
     * of those two.
     */
    public ViewOnClickEBaseShape2S0100000_I1_0(ChatRowHolder chatRowHolder, int i) {
        this.caseIndex = i;
        this.target = chatRowHolder;
    }

    public ViewOnClickEBaseShape2S0100000_I1_0(CallsAdapterItem callsAdapterItem) {
        this.caseIndex = 8;
        this.target = callsAdapterItem;
    }

    /**
     * Cases 18 and 19 cast to ContactsSwitchHolder; they differ only in the boolean given to
     * owner.applySelection.
     */
    public ViewOnClickEBaseShape2S0100000_I1_0(ContactsSwitchHolder contactsSwitchHolder, int i) {
        this.caseIndex = i;
        this.target = contactsSwitchHolder;
    }

    public ViewOnClickEBaseShape2S0100000_I1_0(ClosableActivity closableActivity) {
        this.caseIndex = 26;
        this.target = closableActivity;
    }

    /**
     * Case 29 submits the text and case 30 only hides the keyboard; both cast to TextInputDialog.
     */
    public ViewOnClickEBaseShape2S0100000_I1_0(TextInputDialog textInputDialog, int i) {
        this.caseIndex = i;
        this.target = textInputDialog;
    }

    public ViewOnClickEBaseShape2S0100000_I1_0(BottomDialog bottomDialog) {
        this.caseIndex = 33;
        this.target = bottomDialog;
    }

    /**
     * Index 0 is the only case written for TextInputLayout.
     */
    public ViewOnClickEBaseShape2S0100000_I1_0(TextInputLayout textInputLayout) {
        this.caseIndex = 0;
        this.target = textInputLayout;
    }

    public ViewOnClickEBaseShape2S0100000_I1_0(AppAuthSettingsActivity appAuthSettingsActivity, int i) {
        this.caseIndex = i;
        this.target = appAuthSettingsActivity;
    }

    public ViewOnClickEBaseShape2S0100000_I1_0(AudioPickerActivity audioPickerActivity, int i) {
        this.caseIndex = i;
        this.target = audioPickerActivity;
    }

    public ViewOnClickEBaseShape2S0100000_I1_0(BaseSharedPreviewDialogFragment baseSharedPreviewDialogFragment) {
        this.caseIndex = 5;
        this.target = baseSharedPreviewDialogFragment;
    }

    public ViewOnClickEBaseShape2S0100000_I1_0(CallRatingActivity callRatingActivity, int i) {
        this.caseIndex = i;
        this.target = callRatingActivity;
    }

    /**
     * ContactInfoActivity has the widest range, cases 9 through 17, each calling a different
     * handler with the clicked View.
     */
    public ViewOnClickEBaseShape2S0100000_I1_0(ContactInfoActivity contactInfoActivity, int i) {
        this.caseIndex = i;
        this.target = contactInfoActivity;
    }

    public ViewOnClickEBaseShape2S0100000_I1_0(CountryAndPhoneNumberFragment countryAndPhoneNumberFragment) {
        this.caseIndex = 20;
        this.target = countryAndPhoneNumberFragment;
    }

    public ViewOnClickEBaseShape2S0100000_I1_0(CountryPicker countryPicker) {
        this.caseIndex = 21;
        this.target = countryPicker;
    }

    public ViewOnClickEBaseShape2S0100000_I1_0(DeleteAccountActivity deleteAccountActivity) {
        this.caseIndex = 22;
        this.target = deleteAccountActivity;
    }

    public ViewOnClickEBaseShape2S0100000_I1_0(DeleteAccountConfirmation deleteAccountConfirmation) {
        this.caseIndex = 23;
        this.target = deleteAccountConfirmation;
    }

    public ViewOnClickEBaseShape2S0100000_I1_0(DeleteAccountFeedback deleteAccountFeedback, int i) {
        this.caseIndex = i;
        this.target = deleteAccountFeedback;
    }

    /**
     * Case 27 closes the sheet without submitting; case 28 validates and submits the entered text.
     */
    public ViewOnClickEBaseShape2S0100000_I1_0(EmojiEditTextBottomSheetDialogFragment emojiEditTextBottomSheetDialogFragment, int i) {
        this.caseIndex = i;
        this.target = emojiEditTextBottomSheetDialogFragment;
    }

    public ViewOnClickEBaseShape2S0100000_I1_0(FingerprintBottomSheet fingerprintBottomSheet, int i) {
        this.caseIndex = i;
        this.target = fingerprintBottomSheet;
    }

    public ViewOnClickEBaseShape2S0100000_I1_0(GdprReportActivity gdprReportActivity) {
        this.caseIndex = 37;
        this.target = gdprReportActivity;
    }

    public ViewOnClickEBaseShape2S0100000_I1_0(GroupAdminPickerActivity groupAdminPickerActivity, int i) {
        this.caseIndex = i;
        this.target = groupAdminPickerActivity;
    }

    public ViewOnClickEBaseShape2S0100000_I1_0(GroupChatInfo groupChatInfo, int i) {
        this.caseIndex = i;
        this.target = groupChatInfo;
    }

    /**
     * Case 44 clears and case 45 sets the first checked item of this dialog fragment.
     */
    public ViewOnClickEBaseShape2S0100000_I1_0(GroupSettingsActivity$AdminSettingsDialogFragment groupSettingsActivity$AdminSettingsDialogFragment, int i) {
        this.caseIndex = i;
        this.target = groupSettingsActivity$AdminSettingsDialogFragment;
    }

    public ViewOnClickEBaseShape2S0100000_I1_0(InsufficientStorageSpaceActivity insufficientStorageSpaceActivity, int i) {
        this.caseIndex = i;
        this.target = insufficientStorageSpaceActivity;
    }

    public ViewOnClickEBaseShape2S0100000_I1_0(ListChatInfo listChatInfo, int i) {
        this.caseIndex = i;
        this.target = listChatInfo;
    }

    @Override
    public void onClick(View view) {
        // Every case returns right after its work, so no case falls through into the next; an
        // index outside 0 to 49 reaches default and the click is ignored.
        switch (this.caseIndex) {
            // Calls A0E with false on the TextInputLayout and does nothing else.
            case 0:
                ((TextInputLayout) this.target).A0E(false);
                return;
            case 1:
                ((AppAuthSettingsActivity) this.target)._lambda$onCreate$0$AppAuthSettingsActivity(view);
                return;
            case 2:
                ((AppAuthSettingsActivity) this.target)._lambda$onCreate$1$AppAuthSettingsActivity(view);
                return;
            case 3:
                ((AudioPickerActivity) this.target)._lambda$onSearchRequested$2$AudioPickerActivity(view);
                return;
            case 4:
                ((AudioPickerActivity) this.target)._lambda$onCreate$1$AudioPickerActivity(view);
                return;
            // Both arguments to dismissPreview are false; case 27 makes the same call shape on its
            // sheet through dismissSheet.
            case 5:
                ((BaseSharedPreviewDialogFragment) this.target).dismissPreview(false, false);
                return;
            case 6:
                ((CallRatingActivity) this.target)._lambda$onCreate$2$CallRatingActivity(view);
                return;
            case 7:
                ((CallRatingActivity) this.target)._lambda$onCreate$1$CallRatingActivity(view);
                return;
            case 8:
                // The four fields of the adapter item go to the static
                // CallsFragment.onCallItemClick; the clicked View itself is not passed on.
                CallsAdapterItem callsAdapterItem = (CallsAdapterItem) this.target;
                CallsFragment.onCallItemClick(callsAdapterItem.host, callsAdapterItem.callInfo, callsAdapterItem.contactInfo, callsAdapterItem.callRecords);
                return;
            case 9:
                ((ContactInfoActivity) this.target)._lambda$updateContact$15$ContactInfoActivity(view);
                return;
            case 10:
                ((ContactInfoActivity) this.target)._lambda$updatePhones$18$ContactInfoActivity(view);
                return;
            case 11:
                ((ContactInfoActivity) this.target)._lambda$onCreate$5$ContactInfoActivity(view);
                return;
            case 12:
                ((ContactInfoActivity) this.target)._lambda$updateContact$12$ContactInfoActivity(view);
                return;
            case 13:
                ((ContactInfoActivity) this.target)._lambda$onCreate$7$ContactInfoActivity(view);
                return;
            case 14:
                ((ContactInfoActivity) this.target)._lambda$onCreate$6$ContactInfoActivity(view);
                return;
            case 15:
                ((ContactInfoActivity) this.target)._lambda$onCreate$3$ContactInfoActivity(view);
                return;
            case 16:
                ((ContactInfoActivity) this.target)._lambda$onCreate$4$ContactInfoActivity(view);
                return;
            case 17:
                ((ContactInfoActivity) this.target)._lambda$updateContact$14$ContactInfoActivity(view);
                return;
            case 18:
                ((ContactsSwitchHolder) this.target).owner.applySelection(true);
                return;
            case 19:
                ((ContactsSwitchHolder) this.target).owner.applySelection(false);
                return;
            case 20:
                CountryAndPhoneNumberFragment countryAndPhoneNumberFragment = (CountryAndPhoneNumberFragment) this.target;
                // Builds an explicit Intent for CountryPicker carrying countryField's current text
                // under CountryPicker.EXTRA_COUNTRY, then starts it through the fragment with
                // request code 0 and a null third argument.
                Intent intent = new Intent(countryAndPhoneNumberFragment.context, CountryPicker.class);
                intent.putExtra(CountryPicker.EXTRA_COUNTRY, countryAndPhoneNumberFragment.countryField.getText().toString());
                countryAndPhoneNumberFragment.launchForResult(intent, 0, null);
                return;
            case 21:
                ((CountryPicker) this.target).onUpClicked();
                return;
            case 22:
                ((DeleteAccountActivity) this.target)._lambda$onCreate$0$DeleteAccountActivity(view);
                return;
            case 23:
                ((DeleteAccountConfirmation) this.target)._lambda$onCreate$0$DeleteAccountConfirmation(view);
                return;
            case 24:
                ((DeleteAccountFeedback) this.target)._lambda$onCreate$3$DeleteAccountFeedback(view);
                return;
            case 25:
                ((DeleteAccountFeedback) this.target)._lambda$onCreate$2$DeleteAccountFeedback(view);
                return;
            // Ends the activity directly, with no confirmation step.
            case 26:
                ((ClosableActivity) this.target).finish();
                return;
            case 27:
                ((EmojiEditTextBottomSheetDialogFragment) this.target).dismissSheet(false, false);
                return;
            case 28:
                EmojiEditTextBottomSheetDialogFragment emojiEditTextBottomSheetDialogFragment = (EmojiEditTextBottomSheetDialogFragment) this.target;
                // The rejected-value check sees the normalized text before trimming, while the
                // empty check and the value handed to onTextEntered use the trimmed form.
                String input = StringUtils.normalizeText(emojiEditTextBottomSheetDialogFragment.editText.getText().toString());
                // Rejected values and empty input (when an error message is set) are not passed on
                boolean accepted = true;
                String[] rejected = emojiEditTextBottomSheetDialogFragment.rejectedValues;
                // A null rejectedValues array skips this check. A match reports the input to
                // onRejected and blocks submission, so the sheet stays open.
                if (rejected != null && StringUtils.containsValue(input, rejected)) {
                    emojiEditTextBottomSheetDialogFragment.listener.onRejected(input);
                    accepted = false;
                }
                // Whitespace-only input counts as empty, but it is blocked only when
                // emptyErrorResId is non-zero; with 0, an empty string is passed to onTextEntered
                // and the sheet closes.
                if (accepted && input.trim().length() <= 0) {
                    int errorResId = emojiEditTextBottomSheetDialogFragment.emptyErrorResId;
                    if (errorResId != 0) {
                        emojiEditTextBottomSheetDialogFragment.globalUi.showMessage(errorResId, 0);
                        accepted = false;
                    }
                }
                if (accepted) {
                    // The listener receives the requestCode and text before the sheet is
                    // dismissed; both steps run only when neither check cleared accepted.
                    emojiEditTextBottomSheetDialogFragment.listener.onTextEntered(emojiEditTextBottomSheetDialogFragment.requestCode, input.trim());
                    emojiEditTextBottomSheetDialogFragment.dismissSheet(false, false);
                    return;
                }
                return;
            case 29:
                TextInputDialog textInputDialog = (TextInputDialog) this.target;
                // Unlike case 28, the text is trimmed before any check, and there is no
                // rejected-value list.
                String submitted = StringUtils.normalizeText(textInputDialog.inputField.getText().toString()).trim();
                boolean submit = true;
                // With emptyMessageResId set to 0, empty input is still submitted as an empty
                // string and the dialog is dismissed.
                if (submitted.length() <= 0 && textInputDialog.emptyMessageResId != 0) {
                    textInputDialog.toastHelper.showToast(textInputDialog.emptyMessageResId, 0);
                    submit = false;
                }
                if (submit) {
                    textInputDialog.resultListener.onTextSubmitted(submitted);
                    textInputDialog.dismiss();
                }
                // Runs whether or not the text was submitted, so a failed empty check still hides
                // the keyboard while the dialog stays open.
                StringUtils.hideKeyboard(textInputDialog.inputMethodManager, textInputDialog.focusView);
                return;
            case 30:
                TextInputDialog textInputDialog2 = (TextInputDialog) this.target;
                // Only hides the keyboard; the dialog is neither dismissed nor sent a result here.
                StringUtils.hideKeyboard(textInputDialog2.inputMethodManager, textInputDialog2.focusView);
                return;
            case 31:
                ((ChatRowHolder) this.target).hintView.setVisibility(View.GONE);
                return;
            case 32:
                ChatRowHolder chatRowHolder = (ChatRowHolder) this.target;
                // actionCallback may be unset; in that case the click does nothing.
                ActionCallback actionCallback = chatRowHolder.actionCallback;
                if (actionCallback != null) {
                    actionCallback.onAction();
                    return;
                }
                return;
            case 33:
                BottomDialog bottomDialog = (BottomDialog) this.target;
                // Closing follows a strict priority. A showing dialog is hidden toward hideTarget
                // and nothing else runs. Otherwise an active dismissGuard is cancelled, and that
                // also ends the click. Only when neither applies do closeRunnable and onClosed
                // run.
                if (bottomDialog.isShowing()) {
                    bottomDialog.hideWith(bottomDialog.hideTarget);
                    return;
                }
                DismissGuard dismissGuard = bottomDialog.dismissGuard;
                if (dismissGuard != null && dismissGuard.isActive()) {
                    dismissGuard.cancel();
                    return;
                }
                // A null closeRunnable is skipped, but onClosed below still runs.
                Runnable runnable = bottomDialog.closeRunnable;
                if (runnable != null) {
                    runnable.run();
                }
                bottomDialog.onClosed();
                return;
            case 34:
                ((ViewClickHandler) this.target).handleClick(view);
                return;
            case 35:
                ((FingerprintBottomSheet) this.target).onCancelClicked();
                return;
            case 36:
                ((FingerprintBottomSheet) this.target).onRetryClicked();
                return;
            case 37:
                ((GdprReportActivity) this.target)._lambda$onCreate$0$GdprReportActivity(view);
                return;
            case 38:
                ((GroupAdminPickerActivity) this.target)._lambda$new$1$GroupAdminPickerActivity(view);
                return;
            case 39:
                ((GroupAdminPickerActivity) this.target).closeSearch();
                return;
            case 40:
                ((GroupChatInfo) this.target)._lambda$updateEphemeralMessagesSetting$12$GroupChatInfo(view);
                return;
            case 41:
                ((GroupChatInfo) this.target)._lambda$onCreate$5$GroupChatInfo(view);
                return;
            case 42:
                ((GroupChatInfo) this.target)._lambda$onCreate$3$GroupChatInfo(view);
                return;
            case 43:
                ((GroupChatInfo) this.target)._lambda$onCreate$6$GroupChatInfo(view);
                return;
            case 44:
                ((GroupSettingsActivity$AdminSettingsDialogFragment) this.target).checkedItems[0] = false;
                return;
            case 45:
                ((GroupSettingsActivity$AdminSettingsDialogFragment) this.target).checkedItems[0] = true;
                return;
            case 46:
                ((InsufficientStorageSpaceActivity) this.target)._lambda$onCreate$1$InsufficientStorageSpaceActivity(view);
                return;
            case 47:
                ((InsufficientStorageSpaceActivity) this.target)._lambda$onCreate$0$InsufficientStorageSpaceActivity(view);
                return;
            case 48:
                ((ListChatInfo) this.target).openParticipantPicker();
                return;
            case 49:
                StringUtils.showDialog((ListChatInfo) this.target, 2);
                return;
            default:
                return;
        }
    }
}
