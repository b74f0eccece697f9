/*
 * Renders an HTML string into a TextView, turning images whose source uses the img scheme into
 * inline drawables one text line high and replacing every link span with its own click handler. A
 * tapped link whose scheme is link has its action query parameter read, and the URI goes to one of
 * the handler methods. Those methods read more query parameters and then call the optional
 * LinkActionListener, copy text, or post a request through ApiManager. The text is built and
 * installed once, in the constructor. Malformed or missing parameters are dropped silently, so a
 * bad link does nothing when tapped.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;

import ai.whisper.uisp.util.ImageLoader;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.lychat.love.R;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class RichTextLinkHandler {

    /**
     * Receives the navigation callbacks and may be null; with null, each handler still parses its
     * parameters but skips the callback, while copying, the task lookup and server posts still run
     * because they do not use it.
     */
    @Nullable
    public final LinkActionListener listener;

    /**
     * Parses html once, rewrites its links and installs the result on textView; afterwards the
     * handler keeps only listener, which the click spans reach through this instance.
     */
    public RichTextLinkHandler(TextView textView, String html, @Nullable LinkActionListener listener) {
        this.listener = listener;
        Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();
        // Line height from the paint's font metrics, used as the square size of every inline
        // image; e.g. top -20, bottom 5, leading 2 gives (int)(5 + 20 + 2) = 27 pixels.
        final int singleLineHeight = (int) (fontMetrics.bottom - fontMetrics.top + fontMetrics.leading);
        // 需要对重定义的scheme进行转换的操作可在getDrawable中进行
        CharSequence charSequence = Html.fromHtml(html, source -> {
            // Html may pass a null source for an img tag with no src; that case, like every
            // unmatched one, ends in the final return null.
            if (source != null) {
                Uri uri = Uri.parse(source);
                // A URI with no scheme gives null, and switching on a null String throws
                // NullPointerException, so null is mapped to the empty string, which matches no
                // case.
                switch (Objects.toString(uri.getScheme(), "")) {
                    case "img":
                        // Only the hosts assets and oss produce a drawable; any other host breaks
                        // out and returns null.
                        switch (Objects.toString(uri.getHost(), "")) {
                            case "assets":
                                Bitmap bitmap = AssetBitmaps.load("app" + uri.getPath());
                                if (bitmap != null) {
                                    Drawable drawable = new BitmapDrawable(Utils.getApp().getResources(), bitmap);
                                    // Sized to a singleLineHeight square so the image sits in the
                                    // line like a glyph, whatever size the bitmap has.
                                    drawable.setBounds(0, 0, singleLineHeight, singleLineHeight);
                                    return drawable;
                                }
                                break;
                            case "oss":
                                // Below API level M this branch is skipped, so oss images there
                                // always return null.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // The URI path, leading slash included, is handed to
                                    // ImageLoader as the image to load.
                                    Drawable drawable = ImageLoader.getInstance().loadRequestDrawableSimple(Utils.getApp(), uri.getPath(), 0, null);
                                    drawable.setBounds(0, 0, singleLineHeight, singleLineHeight);
                                    return drawable;
                                }
                                break;
                        }
                        break;
                }
            }
            // 如果错误，可返回一个默认图片
            return null;
        }, null);
        // setMovementMethod()后，<a></a>默认会自动处理，根据href属性值跳转到对应界面；
        // 如果需要自行处理，需获取到SpannableStringBuilder对象，并对URLSpan进行处理
        // 如果直接在html界面使用<a href="">...</a>，且href字段内包含http://等链接，加载后会调用系统对应的应用打开该url
        // 现限制href字段内只能为link://等自定义链接，并覆盖对于URLSpan的处理，拦截后根据对应的链接自行处理
        SpannableStringBuilder span = new SpannableStringBuilder(charSequence);
        // Spans are gathered over the whole text before any is replaced; getSpans returns an
        // array, so removing and adding spans in the loop does not disturb the iteration.
        URLSpan[] urls = span.getSpans(0, charSequence.length(), URLSpan.class);
        for (URLSpan url : urls) {
            replaceUrlSpan(span, url);
        }
        // The rewritten builder is set, not charSequence, so only the replacement click spans
        // remain.
        textView.setText(span);
        // Without LinkMovementMethod a TextView does not send touches to ClickableSpan, and no
        // link would react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Swaps urlSpan for a ClickableSpan over the same range that routes taps by the link's action
     * parameter.
     */
    public final void replaceUrlSpan(SpannableStringBuilder builder, URLSpan urlSpan) {
        // Range and flags are read before removeSpan, because a span no longer attached reports -1
        // for its start and end.
        int start = builder.getSpanStart(urlSpan);
        int end = builder.getSpanEnd(urlSpan);
        int flags = builder.getSpanFlags(urlSpan);
        ClickableSpan myUrlSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A null URL or any scheme other than link, such as https, makes the tap do
                // nothing, so the system never opens the address.
                if (urlSpan.getURL() != null) {
                    Uri uri = Uri.parse(urlSpan.getURL());
                    if (Objects.equals(uri.getScheme(), "link")) {
                        String action;
                        try {
                            action = uri.getQueryParameter("action");
                        } catch (UnsupportedOperationException ignore) {
                            return;
                        }
                        if (action == null) {
                            return;
                        }
                        switch (action) {
                            case "browser":
                                openUrl(uri);
                                break;
                            case "app-copy":
                                copyContent(uri);
                                break;
                            case "app-page":
                                handlePageLink(uri);
                                break;
                            case "app-send-welcome-family-message":
                                handleNicknameLink(uri);
                                break;
                            case "app-browser":
                                openTitledUrl(uri);
                                break;
                            case "app-server":
                                submitOperation(uri);
                                break;
                        }
                    }
                }
            }
        };
        // Removing the old span and setting the new one with the captured start, end and flags
        // keeps the link text and its span behaviour in place.
        builder.removeSpan(urlSpan);
        builder.setSpan(myUrlSpan, start, end, flags);
    }

    /**
     * Needs a url parameter; title may be absent and is passed on as null, which the listener
     * declares as nullable.
     */
    public final void openTitledUrl(Uri uri) {
        try {
            String url = uri.getQueryParameter("url");
            String title = uri.getQueryParameter("title");
            if (url != null && listener != null) {
                listener.onOpenWebPage(url, title);
            }
        } catch (UnsupportedOperationException ignore) {
        }
    }

    /**
     * Works without a listener: copies content to the clipboard and shows the copy-success
     * message; an empty but present content is still copied, while a missing one does nothing.
     */
    public final void copyContent(Uri uri) {
        try {
            String content = uri.getQueryParameter("content");
            if (content != null) {
                ClipboardUtils.setText(content);
                ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_common_copy_success);
            }
        } catch (UnsupportedOperationException ignore) {
        }
    }

    /**
     * Routes by the integer page parameter; a missing page makes Integer.parseInt throw
     * NumberFormatException, which is caught, and numbers with no case, such as 13, 14 or above
     * 30, do nothing.
     */
    public final void handlePageLink(Uri uri) {
        try {
            switch (Integer.parseInt(uri.getQueryParameter("page"))) {
                case 1:
                    if (listener != null) {
                        listener.onOpenHome();
                    }
                    break;
                case 2:
                    if (listener != null) {
                        listener.onOpenActivity();
                    }
                    break;
                case 3:
                    if (listener != null) {
                        listener.onOpenRoom();
                    }
                    break;
                case 4:
                    if (listener != null) {
                        listener.onOpenInvite();
                    }
                    break;
                case 5:
                    if (listener != null) {
                        listener.onOpenHelp();
                    }
                    break;
                // params holds a JSON object; e.g. params={"userId":42} gives onUserProfile(42),
                // and a missing params skips the case.
                case 6: {
                    String params = uri.getQueryParameter("params");
                    if (params != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            // getLong throws JSONException when userId is absent or not numeric,
                            // so the callback is skipped.
                            long userId = jsonObject.getLong("userId");
                            if (listener != null) {
                                listener.onUserProfile(userId);
                            }
                        } catch (JSONException ignore) {
                        }
                    }
                    break;
                }
                case 7: {
                    // Needs a signed-in self user and a listener; then the real-person flag picks
                    // between the verified callback and the verify prompt.
                    TUser selfUser = SelfUserManager.getInstance().getSelfUser();
                    if (selfUser != null && listener != null) {
                        if (selfUser.getIsRealPerson()) {
                            listener.onRealPersonVerified();
                        } else {
                            listener.onVerifyRealPerson();
                        }
                    }
                    break;
                }
                case 8:
                    if (listener != null) {
                        listener.onBackPressed();
                    }
                    break;
                case 9:
                    if (listener != null) {
                        listener.onOpenShop();
                    }
                    break;
                case 10:
                    if (listener != null) {
                        listener.onOpenGames();
                    }
                    break;
                case 11:
                    if (listener != null) {
                        listener.onTaskComplete();
                    }
                    break;
                case 12:
                    if (listener != null) {
                        listener.onOpenWallet();
                    }
                    break;
                // Parses params like page 6 but sends the user id to onUserCard instead.
                case 15: {
                    String params = uri.getQueryParameter("params");
                    if (params != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            long userId = jsonObject.getLong("userId");
                            if (listener != null) {
                                listener.onUserCard(userId);
                            }
                        } catch (JSONException ignore) {
                        }
                    }
                    break;
                }
                case 16:
                    if (listener != null) {
                        listener.onOpenRoomList();
                    }
                    break;
                case 17:
                    if (listener != null) {
                        listener.onOpenMedia();
                    }
                    break;
                // Looks the task up on the server, so unlike the other pages it is asynchronous
                // and shows a loading dialog while the request runs.
                case 18: {
                    String params = uri.getQueryParameter("params");
                    if (params != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            long taskId = jsonObject.getLong("taskId");
                            // The dialog is shown before the request and dismissed in doFinally,
                            // which runs after success and after error alike.
                            ServiceLocator.getInstance(LoadingDialog.class).show();
                            ApiManager.getInstance().loadTaskById(taskId)
                                    .observeOn(SchedulerProvider.mainThread())
                                    .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                                    .subscribe(item -> {
                                        // Complete when the progress value reaches the target,
                                        // e.g. 5 of 5 gives onTaskComplete, while 3 of 5 gives
                                        // onTaskProgress with the task's type; request errors go
                                        // to ErrorHandler.handleError.
                                        if (item.getCompleteValue() >= item.getTaskInfo().getTarget()) {
                                            if (listener != null) {
                                                listener.onTaskComplete();
                                            }
                                        } else {
                                            if (listener != null) {
                                                listener.onTaskProgress(item.getTaskInfo().getType());
                                            }
                                        }
                                    }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
                        } catch (JSONException ignore) {
                        }
                    }
                    break;
                }
                // Parses params like page 6 but sends the user id to onUserChat.
                case 19: {
                    String params = uri.getQueryParameter("params");
                    if (params != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            long userId = jsonObject.getLong("userId");
                            if (listener != null) {
                                listener.onUserChat(userId);
                            }
                        } catch (JSONException ignore) {
                        }
                    }
                    break;
                }
                case 20:
                    if (listener != null) {
                        listener.onOpenNotices();
                    }
                    break;
                case 21:
                    if (listener != null) {
                        listener.onOpenMessages();
                    }
                    break;
                case 22:
                    if (listener != null) {
                        listener.onOpenFriends();
                    }
                    break;
                case 23:
                    if (listener != null) {
                        listener.onOpenRankings();
                    }
                    break;
                // Reads familyId from the params JSON and passes it to onFamilyDetail.
                case 24: {
                    String params = uri.getQueryParameter("params");
                    if (params != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            long familyId = jsonObject.getLong("familyId");
                            if (listener != null) {
                                listener.onFamilyDetail(familyId);
                            }
                        } catch (JSONException ignore) {
                        }
                    }
                    break;
                }
                case 25: {
                    String params = uri.getQueryParameter("params");
                    if (params != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            long familyId = jsonObject.getLong("familyId");

                        } catch (JSONException ignore) {
                        }
                    }
                    break;
                }
                // Reads familyId from the params JSON and passes it to onFamilyInvite.
                case 26: {
                    String params = uri.getQueryParameter("params");
                    if (params != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            long familyId = jsonObject.getLong("familyId");
                            if (listener != null) {
                                listener.onFamilyInvite(familyId);
                            }
                        } catch (JSONException ignore) {
                        }
                    }
                    break;
                }
                // Pages 27 to 30 need no parameters and only call the listener when it is present.
                case 27:
                    if (listener != null) {
                        listener.onOpenSettings();
                    }
                    break;
                case 28:
                    if (listener != null) {
                        listener.onOpenOtherPage();
                    }
                    break;
                case 29:
                    if (listener != null) {
                        listener.onOpenCenter();
                    }
                    break;
                case 30:
                    if (listener != null) {
                        listener.onOpenLive();
                    }
                    break;
            }
        } catch (UnsupportedOperationException | NumberFormatException ignore) {
        }
    }

    /**
     * Long.valueOf throws NumberFormatException for a missing or non-numeric userId, which is
     * caught; e.g. ?userId=42&nickname=abc gives onSetNickname(42, "abc").
     */
    public final void handleNicknameLink(Uri uri) {
        try {
            Long userId = Long.valueOf(uri.getQueryParameter("userId"));
            String nickname = uri.getQueryParameter("nickname");
            if (userId != null && nickname != null && listener != null) {
                listener.onSetNickname(userId, nickname);
            }
        } catch (UnsupportedOperationException | NumberFormatException ignore) {
        }
    }

    /**
     * Posts params to the server path named by the link, encoded according to format, and reports
     * the outcome through ErrorHandler.
     */
    public final void submitOperation(Uri uri) {
        try {
            String path = uri.getQueryParameter("path");
            String format = uri.getQueryParameter("format");
            String params = uri.getQueryParameter("params");
            // path and format are required; params may be absent and is then passed on as null.
            if (path != null && format != null) {
                // Only the formats form and json send a request; any other value does nothing.
                if (format.equals("form")) {
                    // The loading dialog is shown before posting and dismissed in doFinally on
                    // both success and error; success shows the operation-success message.
                    ServiceLocator.getInstance(LoadingDialog.class).show();
                    ApiManager.getInstance().postForm(path, params)
                            .observeOn(SchedulerProvider.mainThread())
                            .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                            .subscribe(
                                    success -> ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_common_operate_success),
                                    ServiceLocator.getInstance(ErrorHandler.class)::handleError);
                } else if (format.equals("json")) {
                    ServiceLocator.getInstance(LoadingDialog.class).show();
                    ApiManager.getInstance().postJson(path, params)
                            .observeOn(SchedulerProvider.mainThread())
                            .doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss())
                            .subscribe(
                                    success -> ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_common_operate_success),
                                    ServiceLocator.getInstance(ErrorHandler.class)::handleError);
                }
            }
        } catch (UnsupportedOperationException ignore) {
        }
    }

    /**
     * Needs a url parameter and a listener; the URL goes to onOpenBrowser unchanged.
     */
    public final void openUrl(Uri uri) {
        try {
            String url = uri.getQueryParameter("url");
            if (url != null && listener != null) {
                listener.onOpenBrowser(url);
            }
        } catch (UnsupportedOperationException ignore) {
        }
    }

    /**
     * Callbacks for the link targets; each is called on the thread that handled the tap, apart
     * from the page 18 task results, which arrive after observeOn.
     */
    public interface LinkActionListener {
        void onOpenBrowser(String url);

        void onOpenWebPage(String url, @Nullable String title);

        void onOpenHome();

        void onOpenActivity();

        void onOpenRoom();

        void onOpenInvite();

        void onOpenHelp();

        void onRealPersonVerified();

        void onVerifyRealPerson();

        void onBackPressed();

        void onOpenShop();

        void onOpenGames();

        void onFamilyInvite(long familyId);

        void onFamilyDetail(long familyId);

        void onOpenLive();

        void onOpenMedia();

        void onOpenCenter();

        void onOpenSettings();

        void onOpenOtherPage();

        void onOpenRoomList();

        /**
         * Receives the userId query parameter of an app-send-welcome-family-message link as
         * hostId.
         */
        void onSetNickname(long hostId, String nickname);

        void onOpenMessages();

        void onOpenFriends();

        void onOpenRankings();

        void onUserChat(long userId);

        void onUserProfile(long userId);

        void onUserCard(long userId);

        void onOpenNotices();

        void onOpenWallet();

        void onTaskComplete();

        /**
         * Receives the type of a task whose progress value is still below its target.
         */
        void onTaskProgress(int taskType);

        void onGiftSend(long uid);
    }
}
