/*
 * Runs one of two steps of setting a youth-mode password, chosen by the mode extra. Mode 0 takes a
 * first entry and passes it to AppRouter.openQingShaoNian. Any other mode takes a confirmation
 * entry that must equal the password extra before AppConfigHolder.enableYouthMode is called.
 * createArgs builds the extras that initBeforeView reads, and onSaveInstanceState writes them back
 * under the same keys, so a recreated activity keeps its mode and password.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.love.ui.widget.CustomActionBar;
import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.view.CodeInputAction;
import ai.whisper.uisp.view.VerificationCodeEditText;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lychat.love.R;
import com.tormeria.ErrorHandler;
import com.tormeria.ServiceLocator;
import com.tormeria.AppRouter;
import com.tormeria.AppConfigHolder;
import com.xuexiang.xui.widget.button.ButtonView;

import java.util.Objects;

public class QingShaoNianAct extends BasicActivity {

    public static final String CLASS_NAME = QingShaoNianAct.class.getName();
    public static final String EXTRA_TYPE = CLASS_NAME +".type";
    public static final String EXTRA_PASSWORD = CLASS_NAME + ".password";

    public VerificationCodeEditText codeInput;
    public ButtonView nextButton;

    public int mode;

    public String password;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_set_youth_mode_pwd;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void initBeforeView( @Nullable Bundle savedInstanceState ) {
        super.initBeforeView(savedInstanceState);
        // Bundle.getInt yields 0 when EXTRA_TYPE is absent, so a bundle without it opens the
        // first-entry step.
        Bundle bundle = savedInstanceState == null? getIntent().getExtras() : savedInstanceState;
        mode = bundle.getInt(EXTRA_TYPE);
         password= bundle.getString(EXTRA_PASSWORD);
    }

    @Override
    public void onSaveInstanceState( @NonNull Bundle outState ) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_TYPE, mode);
        outState.putString(EXTRA_PASSWORD, password);
    }

    @Override
    public void onViewCreated( @Nullable Bundle savedInstanceState ) {
        super.onViewCreated(savedInstanceState);

        CustomActionBar bar = findViewById(R.id.actionbar);
        this.codeInput = findViewById(R.id.vet_code);
        this.nextButton = findViewById(R.id.btn_next);
        TextView tvConfirmContent = findViewById(R.id.tv_confirm_content);


        // Only the confirm step masks the input with setPassWord(true) and shows tvConfirmContent.
        // The first step hides tvConfirmContent with INVISIBLE, which keeps its layout space.
        if(mode == 0){
            nextButton.setText(R.string.app_mine_setting_youth_mode_next);
            tvConfirmContent.setVisibility(View.INVISIBLE);
            bar.setStyle(getString(R.string.app_teen_pwd_title));
        } else {
            nextButton.setText(R.string.app_mine_setting_youth_mode_open);
            codeInput.setPassWord(true);
            tvConfirmContent.setVisibility(View.VISIBLE);
            bar.setStyle(getString(R.string.app_teen_confirm_pwd));
        }

        this.codeInput.setOnVerificationCodeChangedListener(new CodeInputAction.OnCodeChangedListener() {
            @Override
            public void onCodeChanged( CharSequence s, int start, int before, int count ) {
                // Going below four characters, for example deleting from 4 back to 3, disables the
                // button. Lengths of four or more change nothing here; only onInputComplete
                // enables it.
                if (s.length() < 4) {
                    getNextButton().setEnabled(false);
                }
            }

            @Override
            public void onInputComplete( CharSequence s ) {
                getNextButton().setEnabled(true);
            }
        });

        nextButton.setOnClickListener(v -> { onNextClick(v); });


    }

    private void onNextClick(View v){

        if(mode == 0){
            // requireNonNull throws NullPointerException at once if the input has no text object,
            // rather than passing null on.
            AppRouter.getInstance().openQingShaoNian(this, Objects.requireNonNull(codeInput.getText()).toString());

        }else{

            // This comparison needs a non-null password, so any non-zero mode must be launched
            // with createArgs given a password.
            if(password.equals(Objects.requireNonNull(codeInput.getText()).toString())){

                // Youth mode opens only when enableYouthMode returns true. On false the user stays
                // on this screen with an error message.
                if (AppConfigHolder.getInstance().enableYouthMode(password)){
                    AppRouter.getInstance().openYouthMode(this);

                } else {
                    ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_teen_open_failed);
                }

            } else {
                ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_teen_password_confirm_failed);
                return;
            }

        }

    }

    private ButtonView getNextButton() {
        return nextButton;
    }

    /**
     * Builds the launch extras read by initBeforeView. password may be null for mode 0, because
     * that step never reads it.
     */
    public static Bundle createArgs(int mode, @Nullable String password){

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE, mode);
        bundle.putString(EXTRA_PASSWORD, password);

        return bundle;

    }

}
