/*
 * Runs the app's login entry points. Each one shows the shared loading dialog and runs a
 * UserSessionManager2 request on the io scheduler, disposed at the owner's ON_DESTROY. On success
 * it opens the youth-mode or main screen through onLoginSuccess; on failure it goes through
 * handleLoginError or its own handler. Phone and WeChat logins first pass verifyAccountState,
 * which can ask the user whether to cancel an account closing before the login runs. The instance
 * is registered on the session event bus, so onLogout reopens the login screen for each
 * StatusResult.
 */
package com.tormeria;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ActivityUtils;
import ai.whisper.center.http.exceptions.LoginForbiddenException;
import ai.whisper.center.http.modules.base.base.common.beans.LoginParam;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.lychat.love.R;
import com.quanenor.expand.third.beans.QQTokenBean;
import com.quanenor.expand.third.beans.WeChatTokenBean;

import java.util.Calendar;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录管理器
 */

public class LoginManager {

    /**
     * Holds the instance that getInstance creates on its first call. The constructor registers
     * each instance on the event bus, so any extra instance would also receive logout events.
     */
    public static LoginManager instance;

    /**
     * Creates the instance at start, so it is registered for StatusResult (the logout post) before any screen logs in.
     */
    public static void init(){
        getInstance();
    }

    public static LoginManager getInstance(){
        if(instance == null){
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Registration is what delivers StatusResult (the logout post) to onLogout.
     */
    public LoginManager(){
        UserSessionManager2.getInstance().getEventBus().register(this);
    }


    //验证
    public final void verifyAccountState(LoginParam param, Runnable runnable, LifecycleOwner owner){

        //检查账号状态(是否注销)
        AppConfigHolder.getInstance()
                .checkCloseState(param)
                .subscribeOn(SchedulerProvider.io())
                .autoDispose(LifecycleTransformer.bind(LifecycleProvider.scope(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(bean -> {
                    // Every check result is passed to DateConstants.record before the branch,
                    // whether or not the account is closing.
                    DateConstants.record(bean);
                    //登录注销账号
                    if(bean.getClose()){

                        // For an account being closed, confirm runs the pending login, whose own
                        // chain dismisses the loading dialog. Cancel only dismisses the loading
                        // dialog, so the login never runs.
                        new ListDialog.DialogBuilder(ActivityUtils.getTopActivity())
                                .setTitleAndContent("温馨提示", "该账号正在注销中,点击继续登录将取消注销?", () -> {
                                    runnable.run();
                                }, () -> {
                                    ServiceLocator.getInstance(LoadingDialog.class).dismiss();
                                })
                                .setCancelText("取消操作")
                                .setConfirmText("继续操作")
                                .show();
                    }
                    //普通登录
                    else{
                        // A normal account runs the login at once, still inside this callback.
                        runnable.run();
                    }

                }, throwable -> {
                    // A failed check dismisses the loading dialog the caller showed and reports
                    // the error; the login is skipped.
                    ServiceLocator.getInstance(LoadingDialog.class).dismiss();
                    ServiceLocator.getInstance(ErrorHandler.class).handle(throwable);
                });

    }

    /**
     * Logs in through loginByToken with the code. Success is passed on as an existing account.
     */
    public void loginWithCode(LifecycleOwner owner, String code){

        // Shown before the request; the doFinally step below dismisses it when the chain ends.
        ServiceLocator.getInstance(LoadingDialog.class).show();

        //code登录
        UserSessionManager2.getInstance().loginByToken(code)
                .subscribeOn(SchedulerProvider.io())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .autoDispose(LifecycleTransformer.bind(LifecycleProvider.scope(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(success -> {
                    onLoginSuccess(false);
                }, throwable -> {
                    handleLoginError(throwable);
                });

    }
    /**
     * Registers a new account with the given profile; the nullable fields may be left null.
     * Success is passed as a new account, though onLoginSuccess does not read that flag.
     */
    public void completeProfile(LifecycleOwner owner, String nickname, Integer gender, @Nullable String portrait,
                                @Nullable String sign, @Nullable String region,
                                @Nullable Long birthday, @Nullable String job,
                                @Nullable Integer star, @Nullable String invitationCode) {

        ServiceLocator.getInstance(LoadingDialog.class).show();

        UserSessionManager2.getInstance()
                .registerWithProfile(nickname, gender, portrait, sign, region, birthday, job, star, invitationCode)
                .subscribeOn(SchedulerProvider.io())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .autoDispose(LifecycleTransformer.bind(LifecycleProvider.scope(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(ignored -> {

                    onLoginSuccess(true);

                }, throwable -> {
                    handleLoginError(throwable);
                });

    }

    public void loginByPhonePassword(LifecycleOwner owner, String phone, String password) {

        ServiceLocator.getInstance(LoadingDialog.class).show();

        // The close-state check receives a LoginParam that carries only the phone number.
        final LoginParam param = new LoginParam();
        param.setPhone(phone);

        // The login request is built inside the runnable, so it is sent only after the check
        // passes or the user confirms. Until then the dialog shown above stays up.
        verifyAccountState(param, ()-> {

            UserSessionManager2.getInstance().loginByPhone(phone, password)
                    .subscribeOn(SchedulerProvider.io())
                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                    .autoDispose(LifecycleTransformer.bind(LifecycleProvider.scope(owner, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(userSession -> {

                        onLoginSuccess(false);

                    }, throwable -> {
                        handleLoginError(throwable);
                    });

        }, owner);


    }
    /**
     * Same flow as loginByPhonePassword, with a verification code in place of the password.
     */
    public void loginByPhoneCode(LifecycleOwner owner, String phone, String code) {

        ServiceLocator.getInstance(LoadingDialog.class).show();

        final LoginParam param = new LoginParam();
        param.setPhone(phone);

        verifyAccountState(param, ()-> {

            UserSessionManager2.getInstance().loginByPhoneCode(phone, code)
                    .subscribeOn(SchedulerProvider.io())
                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                    .autoDispose(LifecycleTransformer.bind(LifecycleProvider.scope(owner, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(userSession -> {

                        onLoginSuccess(false);

                    }, throwable -> {
                        handleLoginError(throwable);
                    });

        }, owner);


    }
    public void loginByQQ(LifecycleOwner owner) {

        ServiceLocator.getInstance(LoadingDialog.class).show();

        ((Single<QQTokenBean>) Single2.create(emitter -> ThirdPartyManager.getInstance().loginQq(new QqLoginCallback(this, emitter))))
                .subscribeOn(SchedulerProvider.io())
                .flatMap(tokenBean -> {

                    final int thirdType = 1;//QQ
                    // The token from the callback feeds the third-party login as unionid and
                    // openid. This path runs no close-state check.
                    return UserSessionManager2.getInstance()
                            .loginByThirdParty(thirdType, tokenBean.getUnionid(), tokenBean.getOpenid());

                })
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .autoDispose(LifecycleTransformer.bind(LifecycleProvider.scope(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(userSession -> {
                    onLoginSuccess(false);
                }, throwable -> {
                    handleLoginError(throwable);
                });
    }
    /**
     * Calls checkLoginValidity with no credentials. Any failure, not only a ban, opens the login
     * screen; forbiddenData stays null unless the error is a LoginForbiddenException.
     */
    public void loginAnonymously(LifecycleOwner owner) {

        ServiceLocator.getInstance(LoadingDialog.class).show();

        UserSessionManager2.getInstance().checkLoginValidity()
                .subscribeOn(SchedulerProvider.io())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .autoDispose(LifecycleTransformer.bind(LifecycleProvider.scope(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(ignored -> {
                    onLoginSuccess(false);
                }, throwable -> {
                    Objects.toString(throwable);
                    throwable.printStackTrace();
                    //被封禁
                    LoginForbiddenException.Data forbiddenData = null;
                    if(throwable instanceof LoginForbiddenException){
                        forbiddenData = ((LoginForbiddenException) throwable).getData();
                    }
                    Navigator.getInstance().openLoginWithForbidden(ActivityUtils.getTopActivity(), forbiddenData);
                });

    }

    /**
     * Runs in two stages: a token arrives from the third-party callback, then the close-state
     * check and the login run in a nested chain with their own error handling.
     */
    public void loginByWeChat(LifecycleOwner owner) {
        ServiceLocator.getInstance(LoadingDialog.class).show();

        ((Single<WeChatTokenBean>) Single2.create(emitter -> ThirdPartyManager.getInstance().loginWechat(new WeChatLoginCallback(this, emitter))))
                .observeOn(SchedulerProvider.io())
                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                .autoDispose(LifecycleTransformer.bind(LifecycleProvider.scope(owner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(tokenBean -> {
                    // Shows the loading dialog again for the nested check and login, which dismiss
                    // it on their own paths.
                    ServiceLocator.getInstance(LoadingDialog.class).show();

                    final LoginParam param = new LoginParam();
                    // Here the check is keyed by openid rather than by phone.
                    param.setOpenId(tokenBean.getOpenid());

                    verifyAccountState(param, ()-> {

                        final int thirdType = 0;//微信
                        UserSessionManager2.getInstance().loginByThirdParty(thirdType, tokenBean.getUnionid(), tokenBean.getOpenid())
                                .subscribeOn(SchedulerProvider.io())
                                .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                                .autoDispose(LifecycleTransformer.bind(LifecycleProvider.scope(owner, Lifecycle.Event.ON_DESTROY)))
                                .subscribe(isLoggedIn -> {

                                    onLoginSuccess(false);

                                }, throwable -> {
                                    // Error code -100 opens the profile page prefilled from the
                                    // token. The token's sex maps 1 to 1, 2 to 0 and any other
                                    // value to 2, so a token sex of 2 opens the page with 0.
                                    if(throwable instanceof ApiException && ((ApiException) throwable).getCode() == -100){
                                        //跳转最后一步完善信息
                                        Navigator.getInstance().openSetSexWithArgs(ActivityUtils.getTopActivity(), tokenBean.getSex() == 1 ? 1 :
                                                        tokenBean.getSex() == 2 ? 0 : 2, tokenBean.getNickname(),
                                                tokenBean.getHeadimgurl());
                                    }else if(throwable instanceof LoginForbiddenException) {

                                        //被封禁
                                        showForbiddenDialog(((LoginForbiddenException) throwable).getData());

                                    }else{
                                        ServiceLocator.getInstance(ErrorHandler.class).handle(throwable);
                                    }
                                });
                    }, owner);
                }, throwable -> {
                    // A first-stage error is replaced by the generic login-failed string, so its
                    // cause is not shown.
                    ServiceLocator.getInstance(ErrorHandler.class).handle(new Exception(Utils.getApp().getString(R.string.app_login_failed)));
                });


    }

    /**
     * Shared failure routing: code -100 opens the openSetSex page with no prefill, a
     * LoginForbiddenException shows the ban dialog with its data, and every other error goes to
     * ErrorHandler.
     */
    public final void handleLoginError(Throwable th){

        if(th instanceof ApiException && ((ApiException) th).getCode() == -100){
            //跳转最后一步完善信息
            Navigator.getInstance().openSetSex(ActivityUtils.getTopActivity());
        }else if(th instanceof LoginForbiddenException){
            //被封禁
            showForbiddenDialog(((LoginForbiddenException) th).getData());
        }
        else{
            ServiceLocator.getInstance(ErrorHandler.class).handle(th);
        }

    }
    /**
     * The destination depends only on AppConfigHolder's youth-mode state; isNewAccount is not
     * read.
     */
    public final void onLoginSuccess(boolean isNewAccount){

        if(AppConfigHolder.getInstance().isYouthMode()){
            //如果是青少年模式,则开启青少年模式
            Navigator.getInstance().openYouthMode(ActivityUtils.getTopActivity());

        }else{
            //普通用户
            Navigator.getInstance().openMainApp(ActivityUtils.getTopActivity(), true);
        }

    }
    /**
     * Builds and shows the ban dialog. Confirm opens customer service for the user in data; cancel
     * only closes the dialog.
     */
    public void showForbiddenDialog(LoginForbiddenException.Data data){
        ConfirmDialog dialog = new ConfirmDialog(ActivityUtils.getTopActivity());

        String content;
        // A positive end time gives the message with a date. Zero or a negative value uses the
        // message without one.
        if(data.getEndTime() > 0){

            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(data.getEndTime());
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, hence the +1: an end time in March gives 3. All
            // fields are read in the device's default time zone.
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            int seconds = c.get(Calendar.SECOND);
            content = StringFormatter.format(Utils.getApp().getString(R.string.app_login_forbidden_content_with_time),
                    year, month, day, hour, minute, seconds);

        }else{
            content = (Utils.getApp().getString(R.string.app_login_forbidden_content));

        }

        dialog.setContent(content);
        // The reason line appears only when a reason exists; a null or empty reason sets a null
        // sub-content.
        dialog.setSubContent(TextUtils.isEmpty(data.getReason()) ? null :
                StringFormatter.format(Utils.getApp().getString(R.string.app_login_forbidden_reason), data.getReason()));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(ConfirmDialog dialog) {

                //解封申诉
                dialog.dismiss();
                // Closes the dialog before handing the user from data to customer service.
                CustomerServiceManager.getInstance().openCustomerService(ActivityUtils.getTopActivity(), data.getUser());
            }

            @Override
            public void onCancel(ConfirmDialog dialog) {

                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Runs on the main thread for each StatusResult posted on the session event bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(StatusResult event){
        LoginForbiddenException.Data forbiddenData = null;
        // Only ban data is passed on; any other payload opens the login screen with null.
        if(event.getData() instanceof LoginForbiddenException.Data){
            //被封禁
            forbiddenData = (LoginForbiddenException.Data) event.getData();
        }

        Navigator.getInstance().openLoginWithForbidden(ActivityUtils.getTopActivity(), forbiddenData);
    }

}
