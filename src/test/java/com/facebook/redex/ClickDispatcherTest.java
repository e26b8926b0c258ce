/*
 * Tests ViewOnClickEBaseShape2S0100000_I1_0, one listener class whose constructor's first
 * parameter type picks the target and whose caseIndex picks what a click does. Plain forwarding
 * cases are checked from a text table against Mockito mocks; cases with their own logic get
 * separate tests on real or spied objects, with Robolectric supplying views, activities and the
 * main looper.
 */
package com.facebook.redex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.verifyNoMoreInteractions;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.lookup.ActionCallback;
import app.lookup.BottomDialog;
import app.lookup.CallsAdapterItem;
import app.lookup.ChatRowHolder;
import app.lookup.ContactsSwitchHolder;
import app.lookup.DismissGuard;
import app.lookup.TextInputDialog;
import app.lookup.ToastHost;

import com.sbwhatsapp4.CallsFragment;
import com.sbwhatsapp4.CountryAndPhoneNumberFragment;
import com.sbwhatsapp4.CountryPicker;
import com.sbwhatsapp4.EmojiEditTextBottomSheetDialogFragment;
import com.sbwhatsapp4.GroupSettingsActivity$AdminSettingsDialogFragment;
import com.sbwhatsapp4.ListChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.InOrder;
import org.mockito.MockedStatic;
import org.mockito.invocation.Invocation;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final View view = new View(app);

    /**
     * Matches the constructor whose first parameter type equals type exactly, so a subtype does
     * not match; two-parameter constructors receive the index, one-parameter ones do not, and no
     * match ends in an AssertionError.
     */
    private static ViewOnClickEBaseShape2S0100000_I1_0 dispatcher(Class<?> type, Object target, int index) throws Exception {
        Constructor<?>[] constructors = ViewOnClickEBaseShape2S0100000_I1_0.class.getConstructors();
        for (Constructor<?> constructor : constructors) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params[0] == type)
                return (ViewOnClickEBaseShape2S0100000_I1_0) (params.length == 2
                        ? constructor.newInstance(target, index) : constructor.newInstance(target));
        }
        throw new AssertionError("no constructor for " + type);
    }

    // index, target type (in the app package unless qualified), method ("name$n" for _lambda$name$n$Type)
    private static final String FORWARDING = "0 com.google.android.material.textfield.TextInputLayout A0E,"
            + "1 AppAuthSettingsActivity onCreate$0,2 AppAuthSettingsActivity onCreate$1,"
            + "3 AudioPickerActivity onSearchRequested$2,4 AudioPickerActivity onCreate$1,"
            + "5 BaseSharedPreviewDialogFragment dismissPreview,6 CallRatingActivity onCreate$2,7 CallRatingActivity onCreate$1,"
            + "9 ContactInfoActivity updateContact$15,10 ContactInfoActivity updatePhones$18,11 ContactInfoActivity onCreate$5,"
            + "12 ContactInfoActivity updateContact$12,13 ContactInfoActivity onCreate$7,14 ContactInfoActivity onCreate$6,"
            + "15 ContactInfoActivity onCreate$3,16 ContactInfoActivity onCreate$4,17 ContactInfoActivity updateContact$14,"
            + "21 CountryPicker onUpClicked,22 DeleteAccountActivity onCreate$0,23 DeleteAccountConfirmation onCreate$0,"
            + "24 DeleteAccountFeedback onCreate$3,25 DeleteAccountFeedback onCreate$2,26 app.lookup.ClosableActivity finish,"
            + "27 EmojiEditTextBottomSheetDialogFragment dismissSheet,34 app.lookup.ViewClickHandler handleClick,"
            + "35 FingerprintBottomSheet onCancelClicked,36 FingerprintBottomSheet onRetryClicked,37 GdprReportActivity onCreate$0,"
            + "38 GroupAdminPickerActivity new$1,39 GroupAdminPickerActivity closeSearch,"
            + "40 GroupChatInfo updateEphemeralMessagesSetting$12,41 GroupChatInfo onCreate$5,42 GroupChatInfo onCreate$3,"
            + "43 GroupChatInfo onCreate$6,46 InsufficientStorageSpaceActivity onCreate$1,"
            + "47 InsufficientStorageSpaceActivity onCreate$0,48 ListChatInfo openParticipantPicker";

    @Test
    public void forwardingCasesCallTheirTargetsMethod() throws Exception {
        // Each comma-separated row holds index, type and method split by single spaces; a type
        // without a dot gets the app package, and a method with "$", such as "onCreate$0" for
        // ContactInfoActivity, becomes "_lambda$onCreate$0$ContactInfoActivity". Indexes missing
        // from the table have their own tests or none.
        for (String row : FORWARDING.split(",")) {
            String[] cells = row.split(" ");
            int index = Integer.parseInt(cells[0]);
            Class<?> type = Class.forName(cells[1].contains(".") ? cells[1] : "com.sbwhatsapp4." + cells[1]);
            String name = cells[2].contains("$") ? "_lambda$" + cells[2] + "$" + type.getSimpleName() : cells[2];
            // A class mock records every call, so the call the click makes can be read back
            // afterwards.
            Object target = mock(type);
            ViewOnClickEBaseShape2S0100000_I1_0 listener = dispatcher(type, target, index);
            // Even a constructor that takes no index must set the case that the row expects.
            assertEquals(row, index, listener.caseIndex);
            listener.onClick(view);
            Invocation call = mockingDetails(target).getInvocations().iterator().next();
            // Exactly one call on the target is allowed, so a case that touched the target twice
            // or called a second method fails.
            assertEquals(row, 1, mockingDetails(target).getInvocations().size());
            assertEquals(row, name, call.getMethod().getName());
            // Each argument must be the clicked view itself if it is a View, and Boolean false
            // otherwise.
            for (Object argument : call.getArguments())
                assertEquals(row, argument instanceof View ? view : false, argument);
        }
    }

    @Test
    public void aCallItemOpensWithWhatItHoldsAtClickTime() {
        CallsAdapterItem item = new CallsAdapterItem();
        // The listener is built before the item's fields are filled, so a passing check shows they
        // are read at click time.
        View.OnClickListener listener = new ViewOnClickEBaseShape2S0100000_I1_0(item);
        item.host = "host";
        item.callInfo = "call";
        item.contactInfo = "contact";
        item.callRecords = "records";
        // The static mock lives only inside the try block, so CallsFragment is restored when it
        // closes; inside, the click must pass host, call, contact and records in that order.
        try (MockedStatic<CallsFragment> calls = mockStatic(CallsFragment.class)) {
            listener.onClick(view);
            calls.verify(() -> CallsFragment.onCallItemClick("host", "call", "contact", "records"));
        }
    }

    @Test
    public void switchesSelectionsAndUnknownIndexes() {
        ContactsSwitchHolder holder = new ContactsSwitchHolder();
        holder.owner = mock(ContactsSwitchHolder.Owner.class);
        // Index 18 selects, 19 deselects, and 50, which no case handles, does nothing at all, as
        // verifyNoMoreInteractions proves.
        new ViewOnClickEBaseShape2S0100000_I1_0(holder, 18).onClick(view);
        new ViewOnClickEBaseShape2S0100000_I1_0(holder, 19).onClick(view);
        new ViewOnClickEBaseShape2S0100000_I1_0(holder, 50).onClick(view);
        InOrder order = inOrder(holder.owner);
        order.verify(holder.owner).applySelection(true);
        order.verify(holder.owner).applySelection(false);
        verifyNoMoreInteractions(holder.owner);

        GroupSettingsActivity$AdminSettingsDialogFragment admins = new GroupSettingsActivity$AdminSettingsDialogFragment();
        admins.checkedItems = new boolean[1];
        // With a single entry, 45 sets it to true and 44 sets it back to false.
        new ViewOnClickEBaseShape2S0100000_I1_0(admins, 45).onClick(view);
        assertTrue(admins.checkedItems[0]);
        new ViewOnClickEBaseShape2S0100000_I1_0(admins, 44).onClick(view);
        assertFalse(admins.checkedItems[0]);
    }

    @Test
    public void theCountryFieldOpensThePickerForAResult() {
        CountryAndPhoneNumberFragment form = new CountryAndPhoneNumberFragment();
        // A real Activity from Robolectric is needed so the started intent can be read from its
        // shadow.
        form.context = Robolectric.buildActivity(Activity.class).setup().get();
        form.countryField = new TextView(app);
        form.countryField.setText("Saudi Arabia");
        new ViewOnClickEBaseShape2S0100000_I1_0(form).onClick(view);
        // The picker is started for a result with request code 0, and the field's current text
        // travels as EXTRA_COUNTRY.
        ShadowActivity.IntentForResult started = shadowOf(form.context).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);
        assertEquals(CountryPicker.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("Saudi Arabia", started.intent.getStringExtra(CountryPicker.EXTRA_COUNTRY));
    }

    private static EmojiEditTextBottomSheetDialogFragment sheet(String text, int emptyErrorResId) {
        // A spy keeps the real click logic while letting dismissSheet be verified.
        EmojiEditTextBottomSheetDialogFragment sheet = spy(new EmojiEditTextBottomSheetDialogFragment());
        sheet.editText = new TextView(RuntimeEnvironment.getApplication());
        sheet.editText.setText(text);
        sheet.rejectedValues = new String[] {"admin"};
        sheet.emptyErrorResId = emptyErrorResId;
        sheet.requestCode = 4;
        sheet.listener = mock(EmojiEditTextBottomSheetDialogFragment.Listener.class);
        sheet.globalUi = mock(EmojiEditTextBottomSheetDialogFragment.GlobalUi.class);
        // Case 28 is clicked with a null view, so it works only from the sheet's fields; the
        // helper returns after the click for callers to check the outcome.
        new ViewOnClickEBaseShape2S0100000_I1_0(sheet, 28).onClick(null);
        return sheet;
    }

    @Test
    public void theSheetSubmitsNormalisedTrimmedTextUnlessRejectedOrBlockedEmpty() {
        // The text is trimmed and normalised so that "e" with a combining acute accent becomes the
        // single character é, then reported with requestCode 4 before the sheet is dismissed with
        // false, false.
        EmojiEditTextBottomSheetDialogFragment sheet = sheet("  Te\u0301am  ", 7);
        InOrder order = inOrder(sheet.listener, sheet);
        order.verify(sheet.listener).onTextEntered(4, "T\u00e9am");
        order.verify(sheet).dismissSheet(false, false);

        sheet = sheet("admin", 7);
        // A value listed in rejectedValues is reported through onRejected only: no submission, no
        // message and no dismissal.
        verify(sheet.listener).onRejected("admin");
        verifyNoMoreInteractions(sheet.listener);
        verifyNoInteractions(sheet.globalUi);
        verify(sheet, never()).dismissSheet(false, false);

        sheet = sheet("   ", 7);
        // Blank text with a non-zero error resource shows that message with 0 and submits nothing.
        verify(sheet.globalUi).showMessage(7, 0);
        verifyNoInteractions(sheet.listener);
        verify(sheet, never()).dismissSheet(false, false);

        // With emptyErrorResId 0 there is no empty check, so blank text is trimmed to "" and
        // submitted.
        verify(sheet("   ", 0).listener).onTextEntered(4, "");
    }

    private static TextInputDialog dialog(String text, int emptyMessageResId, int index) {
        TextInputDialog dialog = spy(new TextInputDialog());
        dialog.inputField = new TextView(RuntimeEnvironment.getApplication());
        dialog.inputField.setText(text);
        dialog.emptyMessageResId = emptyMessageResId;
        dialog.resultListener = mock(TextInputDialog.ResultListener.class);
        dialog.toastHelper = mock(ToastHost.ToastHelper.class);
        dialog.inputMethodManager = mock(InputMethodManager.class);
        // An unattached View has no window token, so the keyboard is hidden with token null; the
        // helper asserts this after every click.
        dialog.focusView = new View(RuntimeEnvironment.getApplication());
        new ViewOnClickEBaseShape2S0100000_I1_0(dialog, index).onClick(null);
        verify(dialog.inputMethodManager).hideSoftInputFromWindow(null, 0);
        return dialog;
    }

    @Test
    public void theDialogSubmitsTrimmedTextAndAlwaysHidesTheKeyboard() {
        TextInputDialog dialog = dialog(" Te\u0301am ", 9, 29);
        // Case 29 submits the trimmed, normalised text, dismisses, and only then hides the
        // keyboard.
        InOrder order = inOrder(dialog.resultListener, dialog, dialog.inputMethodManager);
        order.verify(dialog.resultListener).onTextSubmitted("T\u00e9am");
        order.verify(dialog).dismiss();
        order.verify(dialog.inputMethodManager).hideSoftInputFromWindow(null, 0);

        dialog = dialog("   ", 9, 29);
        // Blank input with message 9 shows a toast and keeps the dialog open.
        verify(dialog.toastHelper).showToast(9, 0);
        verifyNoInteractions(dialog.resultListener);
        verify(dialog, never()).dismiss();

        verify(dialog("   ", 0, 29).resultListener).onTextSubmitted("");
        // Case 30 submits nothing, though the helper still checks that the keyboard was hidden.
        verifyNoInteractions(dialog("text", 9, 30).resultListener);
    }

    @Test
    public void chatRowHidesItsHintAndCallsItsCallbackOnlyWhenSet() {
        ChatRowHolder row = new ChatRowHolder();
        row.hintView = new View(app);
        // Case 31 hides the hint with GONE; case 32 calls onAction only when actionCallback is set
        // and does nothing while it is null.
        new ViewOnClickEBaseShape2S0100000_I1_0(row, 31).onClick(view);
        assertEquals(View.GONE, row.hintView.getVisibility());
        new ViewOnClickEBaseShape2S0100000_I1_0(row, 32).onClick(view);
        row.actionCallback = mock(ActionCallback.class);
        new ViewOnClickEBaseShape2S0100000_I1_0(row, 32).onClick(view);
        verify(row.actionCallback).onAction();
    }

    @Test
    public void theBottomDialogHidesElseCancelsItsGuardElseCloses() {
        BottomDialog dialog = spy(new BottomDialog());
        dialog.hideTarget = view;
        dialog.dismissGuard = mock(DismissGuard.class);
        dialog.closeRunnable = mock(Runnable.class);
        View.OnClickListener listener = new ViewOnClickEBaseShape2S0100000_I1_0(dialog);
        // While the dialog shows, a click hides it via hideTarget and never reaches the guard,
        // even an active one.
        when(dialog.isShowing()).thenReturn(true);
        when(dialog.dismissGuard.isActive()).thenReturn(true);
        listener.onClick(view);
        verify(dialog).hideWith(view);
        verify(dialog.dismissGuard, never()).cancel();

        when(dialog.isShowing()).thenReturn(false);
        // Hidden with an active guard: the guard is cancelled and nothing closes.
        listener.onClick(view);
        verify(dialog.dismissGuard).cancel();
        verifyNoInteractions(dialog.closeRunnable);
        verify(dialog, never()).onClosed();

        when(dialog.dismissGuard.isActive()).thenReturn(false);
        // Hidden with an inactive guard: closeRunnable runs first, then onClosed.
        listener.onClick(view);
        InOrder order = inOrder(dialog.closeRunnable, dialog);
        order.verify(dialog.closeRunnable).run();
        order.verify(dialog).onClosed();

        dialog.dismissGuard = null;
        dialog.closeRunnable = null;
        // With both guard and runnable null the close branch still reaches onClosed, its second
        // call overall.
        listener.onClick(view);
        verify(dialog, times(2)).onClosed();
    }

    @Test
    public void theListInfoShowsDialogTwo() {
        ListChatInfo info = Robolectric.buildActivity(ListChatInfo.class).setup().get();
        // Case 49 shows the activity's dialog with id 2, as recorded by its shadow.
        new ViewOnClickEBaseShape2S0100000_I1_0(info, 49).onClick(view);
        assertEquals(Integer.valueOf(2), shadowOf(info).getLastShownDialogId());
    }
}
