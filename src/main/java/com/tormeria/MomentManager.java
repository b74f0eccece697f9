/*
 * Runs the feed features: creating text, image, video and audio moments, comments and replies,
 * liking and deleting them, and paging feeds, like lists and comment threads through the content,
 * comment, reply, home and user APIs. Most write calls move to the main thread and, after the
 * server call succeeds, post a matching event through getEventBus(). Push messages arrive through
 * onResult, are parsed with Gson and saved as TInteractive rows. buildInteractiveItems later reads
 * back their type code and id fields to fetch the linked moments, comments, replies and users in
 * one batch. One shared instance is created lazily, and on construction it registers with the
 * interactive repository's bus and the session handler list.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TInteractive;
import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.http.modules.business.moliao.moment.content.beans.CountBean;
import ai.whisper.center.http.modules.business.moliao.moment.content.beans.HomeBean;
import ai.whisper.center.http.modules.business.moliao.moment.content.beans.LikeListBean;
import ai.whisper.center.http.modules.business.voice.moment.comment.beans.DeleteBean;
import ai.whisper.center.http.modules.business.voice.moment.comment.beans.LikeBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.AudioBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.CreateBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.CreateParamsBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.DetailBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.FindBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.ImageBean;
import ai.whisper.center.http.modules.business.voice.moment.content.beans.VideoBean;
import ai.whisper.center.notify.InteractiveCommentNotify;
import ai.whisper.center.notify.InteractiveLikeMomentNotify;
import ai.whisper.center.notify.InteractiveReplyCommentNotify;
import ai.whisper.center.notify.InteractiveReplyReplyNotify;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MomentManager extends BaseManager implements ResultCallback {

    public static final String TAG = "i45";

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * manager, as double-checked locking needs.
     */
    public volatile static MomentManager instance;

    public MomentManager() {
        InteractiveRepository.getInstance().getEventBus().register(this);

        UserSessionManager2.getInstance().addHandler(this);
    }

    /**
     * The unlocked null test keeps later calls cheap. The second test inside the lock stops two
     * threads that both saw null from each building and registering a manager.
     */
    public static MomentManager getInstance() {
        if (instance == null) {
            synchronized (MomentManager.class) {
                if (instance == null) {
                    instance = new MomentManager();
                }
            }
        }
        return instance;
    }

    // Returns the previous flag value and sets the flag if it was not set yet
    public boolean checkAndSetFlag() {
        boolean res = SettingsStore.getInstance().isFlagSet();
        if (!res) {
            SettingsStore.getInstance().setFlag(true);
        }
        return res;
    }

    /**
     * Plain pass-through to CommentApi: unlike likeContent it adds no observeOn and posts no
     * event.
     */
    public Single2<ApiResponse<LikeBean>> likeComment(long commentId, boolean like) {
        return CommentApi.like(commentId, like);
    }

    public Single2<ApiResponse<ai.whisper.center.http.modules.business.voice.moment.content.beans.LikeBean>> likeContent(long contentId, boolean like) {
        // The LikeState event is posted inside map, so it fires only after the request succeeds,
        // on the main thread, and before the response reaches the subscriber. A failed request
        // emits its error and posts nothing.
        return ContentApi.like(contentId, like).observeOn(SchedulerProvider.mainThread())
                .map(res -> {
                    getEventBus().post(new LikeState(contentId, like));
                    return res;
                });
    }

    public Single2<ApiResponse<ai.whisper.center.http.modules.business.voice.moment.reply.beans.LikeBean>> likeReply(long replyId, boolean like) {
        // Pass-through like likeComment, with no event and no scheduler change.
        return ReplyApi.like(replyId, like);
    }

    public Single2<Boolean> observeUnreadFlag() {
        // Returns the repository's deleteAll result unchanged; nothing else happens here.
        return InteractiveRepository.getInstance().deleteAll();
    }

    /**
     * Builds the DetailBean for a freshly created moment. The author is the signed-in user and the
     * id comes from the server's CreateBean. Text and media are copied from the request params,
     * likes and comments start at zero, and the time is AppConfig's server time. Each
     * create*Moment method calls this only after ContentApi.create succeeds. Nothing is posted
     * when no self user is loaded.
     */
    public final void publishLocalMoment(CreateParamsBean params, CreateBean create) {
        // 发布本地动态
        TUser user = SelfUserManager.getInstance().getSelfUser();
        if (user != null) {
            DetailBean detail = new DetailBean();
            detail.setUser(user);
            detail.setId(create.getContentId());
            detail.setType(params.getType());
            detail.setContent(params.getContent());
            detail.setImages(params.getImages());
            detail.setVideo(params.getVideo());
            detail.setAudio(params.getAudio());
            detail.setTime(AppConfig.getInstance().getServerTimeMillis());
            detail.setLikeNum(0);
            detail.setCommentNum(0);
            detail.setIsLike(false);
            MomentDetailState state = new MomentDetailState();
            state.setDetail(detail);
            getEventBus().post(new MomentCreatedEvent(state));
        }
    }

    /**
     * Two steps: the file is uploaded first, and only the URL it returns goes into the create
     * request, so a failed upload never reaches ContentApi. This method sends type 2. Images are
     * an empty array rather than null, as in the other create methods.
     */
    public Single2<CreateBean> createAudioMoment(@Nullable String content, MediaFileItem media) {
        return ServiceLocator.getInstance(MediaUploader.class)
                .upload(media, null)
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(url -> {
                    CreateParamsBean params = new CreateParamsBean();
                    params.setType(2);
                    params.setContent(content);
                    params.setImages(new ImageBean[0]);
                    AudioBean audio = new AudioBean();
                    audio.setUrl(url);
                    audio.setDuration(media.getDuration());
                    params.setAudio(audio);
                    return ContentApi.create(params)
                            .observeOn(SchedulerProvider.mainThread())
                            .map(res -> {
                                // The remote URL is written back onto the media item only after
                                // the create call succeeds. If creation fails, the item gets no
                                // URL from this call.
                                media.setRemoteUrl(url);
                                publishLocalMoment(params, res);
                                return res;
                            });
                });
    }

    /**
     * The comment id comes from the server response, while the text, zero counts and time are
     * filled in locally. The CommentAddedEvent carries a group whose replies are a new, empty
     * ArrayList.
     */
    public Single2<ai.whisper.center.http.modules.business.voice.moment.comment.beans.CreateBean> createComment(final long contentId, final String content) {
        return CommentApi.create(contentId, content)
                .observeOn(SchedulerProvider.mainThread())
                .map(res -> {
                    // post event
                    TUser user = SelfUserManager.getInstance().getSelfUser();
                    // With no self user loaded, the comment is still created and returned, but no
                    // event is posted.
                    if (user != null) {
                        ai.whisper.center.http.modules.business.voice.moment.comment.beans.DetailBean detail = new ai.whisper.center.http.modules.business.voice.moment.comment.beans.DetailBean();
                        detail.setUser(user);
                        detail.setId(res.getCommentId());
                        detail.setContent(content);
                        detail.setLikeNum(0);
                        detail.setReplyNum(0);
                        detail.setIsLike(false);
                        detail.setTime(AppConfig.getInstance().getServerTimeMillis());

                        CommentGroup.CommentGroupItem c = new CommentGroup.CommentGroupItem();
                        c.setComment(detail);
                        c.setReplies(new ArrayList<>());
                        getEventBus().post(new CommentAddedEvent(contentId, c));
                    }
                    return res;
                });
    }

    /**
     * Four commands go to the four interactive handlers, and each handler stores a TInteractive
     * with a different type code. One command posts a BannerChangedEvent, and any other command is
     * ignored. The banner value is device time in whole seconds, so 5,250 ms becomes 5 by integer
     * division.
     */
    @Override
    public void onResult(int cmd, TopicMessage msg) {
        switch (cmd) {
            case 1019:
                handleInteractiveLike(msg.getMessage());
                break;
            case 1020:
                handleInteractiveComment(msg.getMessage());
                break;
            case 1021:
                handleInteractiveReply(msg.getMessage());
                break;
            case 1022:
                handleInteractiveReplyReply(msg.getMessage());
                break;
            case 1001024:
                getEventBus().post(new BannerChangedEvent(System.currentTimeMillis() / 1000));
                break;
            default:
                break;
        }
    }

    private void handleInteractiveLike(String message) {
        // A new Gson parses each push body. The notify's user goes to ClubManager.updateUsers
        // first; that update's result and errors are dropped, and the insert below does not depend
        // on how it ends.
        InteractiveLikeMomentNotify notify = new Gson().fromJson(message, InteractiveLikeMomentNotify.class);
        ClubManager.getInstance().updateUsers(
                Collections.singletonList(notify.getData().getUser())).subscribe(
                        AppSchedulers.emptyConsumer(), throwable -> {
                        });

        // save interactive
        TInteractive interactive = new TInteractive();
        // Type 0 rows carry only the moment id, with interactiveId and srcId null.
        // buildInteractiveItems turns these rows into LikeInteractionItem.
        interactive.setType(0);
        interactive.setTime(notify.getTime());
        interactive.setRead(false);
        interactive.setUserId(notify.getData().getUser().getUserId());
        interactive.setMomentId(notify.getData().getContentId());
        interactive.setInteractiveId(null);
        interactive.setSrcId(null);
        // Rows are saved as unread; insert errors go to the empty consumer and are lost.
        InteractiveRepository.getInstance().insert(interactive).subscribe(
                AppSchedulers.emptyConsumer(), throwable -> {
                });
    }

    private void handleInteractiveComment(String message) {
        InteractiveCommentNotify notify = new Gson().fromJson(message, InteractiveCommentNotify.class);
        ClubManager.getInstance().updateUsers(
                Collections.singletonList(notify.getData().getUser())).subscribe(AppSchedulers.emptyConsumer(), throwable -> {
                });

        // save interactive
        TInteractive interactive = new TInteractive();
        // Type 1 puts the new comment's id in interactiveId and leaves srcId null.
        // buildInteractiveItems looks the comment up by interactiveId.
        interactive.setType(1);
        interactive.setTime(notify.getTime());
        interactive.setRead(false);
        interactive.setUserId(notify.getData().getUser().getUserId());
        interactive.setMomentId(notify.getData().getContentId());
        interactive.setInteractiveId(notify.getData().getCommentId());
        interactive.setSrcId(null);
        InteractiveRepository.getInstance().insert(interactive).subscribe(AppSchedulers.emptyConsumer(), throwable -> {
        });
    }

    private void handleInteractiveReply(String message) {
        InteractiveReplyCommentNotify notify = new Gson().fromJson(message, InteractiveReplyCommentNotify.class);
        ClubManager.getInstance().updateUsers(
                Collections.singletonList(notify.getData().getUser())).subscribe(AppSchedulers.emptyConsumer(), throwable -> {
                });

        // save interactive
        TInteractive interactive = new TInteractive();
        // Type 2 stores the new reply in interactiveId and the comment it answers in srcId.
        // buildInteractiveItems resolves srcId through the comment map and interactiveId through
        // the reply map, so swapping them here would attach the wrong objects.
        interactive.setType(2);
        interactive.setTime(notify.getTime());
        interactive.setRead(false);
        interactive.setUserId(notify.getData().getUser().getUserId());
        interactive.setMomentId(notify.getData().getContentId());
        interactive.setInteractiveId(notify.getData().getReplyId());
        interactive.setSrcId(notify.getData().getCommentId());
        InteractiveRepository.getInstance().insert(interactive).subscribe(AppSchedulers.emptyConsumer(), throwable -> {
        });
    }

    private void handleInteractiveReplyReply(String message) {
        InteractiveReplyReplyNotify notify = new Gson().fromJson(message, InteractiveReplyReplyNotify.class);
        ClubManager.getInstance().updateUsers(
                Collections.singletonList(notify.getData().getUser())).subscribe(AppSchedulers.emptyConsumer(), throwable -> {
                });

        // save interactive
        TInteractive interactive = new TInteractive();
        // Type 3 stores two reply ids: the new reply in interactiveId and the reply it answers in
        // srcId. Both are resolved through the reply map.
        interactive.setType(3);
        interactive.setTime(notify.getTime());
        interactive.setRead(false);
        interactive.setUserId(notify.getData().getUser().getUserId());
        interactive.setMomentId(notify.getData().getContentId());
        interactive.setInteractiveId(notify.getData().getReplyId());
        interactive.setSrcId(notify.getData().getSrcReplyId());
        InteractiveRepository.getInstance().insert(interactive).subscribe(AppSchedulers.emptyConsumer(), throwable -> {
        });
    }

    /**
     * Uploads all images first, then builds one ImageBean per image by index, pairing
     * images.get(i) with urls.get(i). The URL list must be in image order and at least as long as
     * the image list; otherwise an image gets the wrong URL or get throws. Width and height come
     * from the local files. This sends type 0, the same code as createTextMoment.
     */
    public Single2<CreateBean> createImageMoment(@Nullable String content, List<ImageFile> images) {
        return ServiceLocator.getInstance(MediaUploader.class)
                .uploadImages(images, null)
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(urls -> {
                    CreateParamsBean params = new CreateParamsBean();
                    params.setType(0);
                    params.setContent(content);
                    ImageBean[] imageBeans = new ImageBean[images.size()];
                    for (int i = 0, sz = images.size(); i < sz; ++i) {
                        ImageFile image = images.get(i);
                        ImageBean bean = new ImageBean();
                        bean.setUrl(urls.get(i));
                        bean.setWidth(image.getWidth());
                        bean.setHeight(image.getHeight());
                        imageBeans[i] = bean;
                    }
                    params.setImages(imageBeans);
                    return ContentApi.create(params)
                            .observeOn(SchedulerProvider.mainThread())
                            .map(res -> {
                                publishLocalMoment(params, res);
                                return res;
                            });
                });
    }

    /**
     * ReplyApi.create gets commentId, targetId and the text; contentId and userId are used only
     * for the local event. When targetId is set, the event's target user is looked up by userId,
     * not by targetId. The result is always the server's CreateBean, whether or not an event is
     * posted.
     */
    public Single2<ai.whisper.center.http.modules.business.voice.moment.reply.beans.CreateBean> createReply(final long contentId, final long commentId, final @Nullable Long targetId, final long userId, final String content) {
        return ReplyApi.create(commentId, targetId, content)
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(res -> {
                    TUser user = SelfUserManager.getInstance().getSelfUser();
                    if (user != null) {
                        // post event
                        ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean detail = new ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean();
                        detail.setUser(user);
                        detail.setId(res.getReplyId());
                        detail.setContent(content);
                        detail.setLikeMum(0);
                        detail.setIsLike(false);
                        detail.setTime(AppConfig.getInstance().getServerTimeMillis());
                        // With no target, the event is posted at once and the response is wrapped
                        // with Single2.just. The ReplyAddedEvent then carries a null targetId.
                        if (targetId == null) {
                            detail.setTarget(null);
                            getEventBus().post(new ReplyAddedEvent(contentId, commentId, targetId, detail));
                            return Single2.just(res);
                        } else {
                            // With a target, the event waits for the user lookup. If that lookup
                            // fails, the whole Single fails, even though the reply already exists
                            // on the server.
                            return UserDataManager.getInstance()
                                    .getUser(userId)
                                    .observeOn(SchedulerProvider.mainThread())
                                    .map(userRes -> {
                                        detail.setTarget(userRes);
                                        getEventBus().post(new ReplyAddedEvent(contentId, commentId, targetId, detail));
                                        return res;
                                    });
                        }
                    }
                    // Reached only when no self user is loaded: the response is returned without
                    // an event.
                    return Single2.just(res);
                });
    }

    /**
     * No upload is needed, so the params are built before the request and captured by the map
     * lambda that passes them to publishLocalMoment. This sends type 0 with an empty image array.
     */
    public Single2<CreateBean> createTextMoment(final String content) {
        final CreateParamsBean params = new CreateParamsBean();
        params.setType(0);
        params.setContent(content);
        params.setImages(new ImageBean[0]);
        return ContentApi.create(params)
                .observeOn(SchedulerProvider.mainThread())
                .map(res -> {
                    publishLocalMoment(params, res);
                    return res;
                });
    }

    /**
     * Follows the audio path: upload, then create with type 1, taking width, height and duration
     * from the local file. The remote URL is set on the VideoFile only after creation succeeds.
     */
    public Single2<CreateBean> createVideoMoment(@Nullable String content, VideoFile video) {
        return ServiceLocator.getInstance(MediaUploader.class)
                .upload(video, null)
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(url -> {
                    CreateParamsBean params = new CreateParamsBean();
                    params.setType(1);
                    params.setContent(content);
                    params.setImages(new ImageBean[0]);
                    VideoBean videoBean = new VideoBean();
                    videoBean.setUrl(url);
                    videoBean.setWidth(video.getWidth());
                    videoBean.setHeight(video.getHeight());
                    videoBean.setDuration(video.getDuration());
                    params.setVideo(videoBean);
                    return ContentApi.create(params)
                            .observeOn(SchedulerProvider.mainThread())
                            .map(res -> {
                                video.setRemoteUrl(url);
                                publishLocalMoment(params, res);
                                return res;
                            });
                });
    }

    /**
     * Returns the repository's clearAll result unchanged.
     */
    public Single2<Boolean> observeReadFlag() {
        return InteractiveRepository.getInstance().clearAll();
    }

    /**
     * The server gets only the comment id. contentId travels only in the MomentCommentIds event,
     * which is posted after a successful delete.
     */
    public Single2<ApiResponse<DeleteBean>> deleteComment(final long contentId, final long commentId) {
        return CommentApi.delete(commentId)
                .observeOn(SchedulerProvider.mainThread())
                .map(res -> {
                    getEventBus().post(new MomentCommentIds(contentId, commentId));
                    return res;
                });
    }

    /**
     * Returns the repository's deleteById result for this row id; no event is posted.
     */
    public Single2<Boolean> markInteractiveRead(long id) {
        return InteractiveRepository.getInstance().deleteById(id);
    }

    /**
     * The MomentId event is posted only after the server delete succeeds, on the main thread.
     */
    public Single2<ApiResponse<ai.whisper.center.http.modules.business.voice.moment.content.beans.DeleteBean>> deleteContent(final long contentId) {
        return ContentApi.delete(contentId)
                .observeOn(SchedulerProvider.mainThread())
                .map(res -> {
                    getEventBus().post(new MomentId(contentId));
                    return res;
                });
    }

    /**
     * Only replyId goes to ReplyApi.delete. contentId and commentId are carried with it in the
     * ReplyDeletedEvent.
     */
    public Single2<ApiResponse<ai.whisper.center.http.modules.business.voice.moment.reply.beans.DeleteBean>> deleteReply(final long contentId, final long commentId, final long replyId) {
        return ReplyApi.delete(replyId)
                .observeOn(SchedulerProvider.mainThread())
                .map(res -> {
                    getEventBus().post(new ReplyDeletedEvent(contentId, commentId, replyId));
                    return res;
                });
    }

    /**
     * Loads every stored interactive row and resolves the whole set through buildInteractiveItems;
     * getInteractivePage does the same for one page.
     */
    public Single2<List<InteractionItem>> getInteractiveList() {
        return InteractiveRepository.getInstance()
                .queryAll()
                .flatMap(list -> buildInteractiveItems(list));
    }

    /**
     * Fetches one page of comments, then one reply request per comment with Integer.MAX_VALUE as
     * page size, so each comment's replies are asked for in a single request. For example, 3
     * comments lead to 1 comment call and 3 reply calls. The page is built only when every reply
     * call succeeds. An empty page returns a group with an empty list and makes no reply calls.
     */
    public Single2<CommentGroup> getCommentPage(long contentId, @Nullable Long id, int pageSize) {
        return CommentApi.list(contentId, id, pageSize)
                .flatMap(commentRes -> {
                    if (commentRes.getComments().length == 0) {
                        CommentGroup res = new CommentGroup();
                        res.setItems(new ArrayList<>());
                        return Single2.just(res);
                    } else {
                        List<Single2<ai.whisper.center.http.modules.business.voice.moment.reply.beans.ListBean>> repliesListSingle = new ArrayList<>(commentRes.getComments().length);
                        for (ai.whisper.center.http.modules.business.voice.moment.comment.beans.DetailBean detail : commentRes.getComments()) {
                            repliesListSingle.add(ReplyApi.list(detail.getId(), null, Integer.MAX_VALUE));
                        }
                        // zip hands back an array of Object, and results[i] is read as the replies
                        // of comment i. The reply Singles must therefore be added in the same
                        // order as the comments.
                        return Single2.zip(repliesListSingle, results -> results).map(results -> {
                            List<CommentGroup.CommentGroupItem> list = new ArrayList<>(commentRes.getComments().length);
                            for (int i = 0, sz = commentRes.getComments().length; i < sz; ++i) {
                                CommentGroup.CommentGroupItem group = new CommentGroup.CommentGroupItem();
                                group.setComment(commentRes.getComments()[i]);
                                // Arrays.asList returns a fixed-size list, so adding to a group's
                                // replies afterwards would throw UnsupportedOperationException.
                                group.setReplies(Arrays.asList(((ai.whisper.center.http.modules.business.voice.moment.reply.beans.ListBean) results[i]).getReplies()));
                                list.add(group);
                            }
                            CommentGroup res = new CommentGroup();
                            res.setItems(list);
                            return res;
                        });
                    }
                });
    }

    /**
     * Wraps the one row from the event in a list so buildInteractiveItems can resolve it, takes
     * element 0, and posts an InteractiveAddedEvent. Errors are dropped. The Disposable from
     * subscribe is not kept, hence the CheckResult suppression.
     */
    @Subscribe
    @SuppressLint("CheckResult")
    public void onInteractiveAdded(InteractiveEvent event) {
        buildInteractiveItems(Collections.singletonList(event.getInteractive()))
                .map(items -> items.get(0))
                .subscribe(item -> {
                    getEventBus().post(new InteractiveAddedEvent(item));
                }, throwable -> {
                });
    }

    @Subscribe
    public void onInteractiveUnreadNumChanged(NumberHolder numberHolder) {
        // Re-posts the same NumberHolder through getEventBus() without changing it.
        getEventBus().post(numberHolder);
    }

    /**
     * Loads a focus page by cursor id, then makes one getHeartbeatStatus call for the page's
     * authors. Author ids go through a set, so repeats are sent once: contents by users 5, 5 and 8
     * send [5, 8]. If the reply lists only 8, both contents by 5 get canHeartbeat false and the
     * one by 8 gets true. An empty page returns an empty list without the second call.
     */
    public Single2<List<MomentDetailState>> getContentPage(@Nullable Long id, int pageSize) {
        return HomeApi.getFocusPage(id, pageSize)
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(res -> {
                    if (res.getContents().size() == 0) {
                        return Single2.just(new ArrayList<>());
                    } else {
                        Set<Long> stationUserIds = new HashSet<>();
                        for (DetailBean detail : res.getContents()) {
                            stationUserIds.add(detail.getUser().getUserId());
                        }
                        return UserApi3.getHeartbeatStatus(new ArrayList<>(stationUserIds)).map(userRes -> {
                            Set<Long> innerUserIds = new HashSet<>(userRes.getUsers());
                            List<MomentDetailState> contentList = new ArrayList<>(res.getContents().size());
                            for (DetailBean detail : res.getContents()) {
                                MomentDetailState state = new MomentDetailState();
                                state.setDetail(detail);
                                state.setCanHeartbeat(innerUserIds.contains(detail.getUser().getUserId()));
                                contentList.add(state);
                            }
                            return contentList;
                        });
                    }
                });
    }

    /**
     * startId is the paging cursor, passed straight to queryPage; rows are resolved as in
     * getInteractiveList.
     */
    public Single2<List<InteractionItem>> getInteractivePage(@Nullable Long startId, int pageSize) {
        return InteractiveRepository.getInstance()
                .queryPage(startId, pageSize)
                .flatMap(list -> buildInteractiveItems(list));
    }

    /**
     * queryFirst yields a holder that may be empty. With a row, it is resolved and wrapped with
     * ApiResponse.of. Without one, ApiResponse.empty is returned and buildInteractiveItems is
     * never called.
     */
    public Single2<ApiResponse<InteractionItem>> getLatestInteractive() {
        return InteractiveRepository.getInstance()
                .queryFirst()
                .flatMap(res -> {
                    if (res.hasValue()) {
                        return buildInteractiveItems(Collections.singletonList(res.getValue())).map(list -> ApiResponse.of(list.get(0)));
                    } else {
                        return Single2.just(ApiResponse.empty());
                    }
                });
    }

    /**
     * Liker ids go through a set, so getUsers is called once with each user listed once. Each like
     * is then rebuilt in server order with its own id and time and the TUser matched by user id.
     * If the lookup does not return a user, HashMap.get gives null for that like. An empty page
     * skips the lookup and gets the immutable Collections.EMPTY_LIST.
     */
    public Single2<LikeListResponse> getLikeUserPage(long contentId, @Nullable Long id, int pageSize) {
        return HomeApi.getLikeList(contentId, id, pageSize)
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(res -> {
                    if (res.getUsers().isEmpty()) {
                        LikeListResponse response = new LikeListResponse();
                        response.setLikes(Collections.EMPTY_LIST);
                        return Single2.just(response);
                    } else {
                        Set<Long> userIds = new HashSet<>();
                        for (LikeListBean.UserBean userBean : res.getUsers()) {
                            userIds.add(userBean.getUserId());
                        }
                        return UserDataManager.getInstance().getUsers(new ArrayList<>(userIds)).map(userList -> {
                            Map<Long, TUser> userMap = new HashMap<>(userList.size());
                            for (TUser user : userList) {
                                userMap.put(user.getUserId(), user);
                            }
                            List<LikeListResponse.Like> likes = new ArrayList<>(res.getUsers().size());
                            for (LikeListBean.UserBean bean : res.getUsers()) {
                                LikeListResponse.Like like = new LikeListResponse.Like();
                                like.setId(bean.getId());
                                like.setUser(userMap.get(bean.getUserId()));
                                like.setTime(bean.getTime());
                                likes.add(like);
                            }
                            LikeListResponse response = new LikeListResponse();
                            response.setLikes(likes);
                            return response;
                        });
                    }
                });
    }

    /**
     * ContentApi.find takes a list, here holding one id, and only the first content is used. An
     * empty result becomes an ApiException with code 1 and the datacenter_moment_content_deleted
     * string, delivered as the Single's error.
     */
    public Single2<MomentDetailState> getContentDetail(long contentId) {
        return ContentApi.find(Collections.singletonList(contentId))
                .map(res -> {
                    if (res.getContents().length == 0) {
                        throw new ApiException(1, com.blankj.utilcode.util.Utils.getApp().getString(DatacenterIds.StringIds.datacenter_moment_content_deleted));
                    } else {
                        MomentDetailState state = new MomentDetailState();
                        state.setDetail(res.getContents()[0]);
                        return state;
                    }
                });
    }

    /**
     * Pages by page number instead of a cursor. It otherwise fills canHeartbeat exactly as
     * getContentPage does, reading contents from an array rather than a list.
     */
    public Single2<List<MomentDetailState>> getFeedPage(int pageNo, int pageSize) {
        return ContentApi.recommend(pageNo, pageSize)
                .observeOn(SchedulerProvider.mainThread())
                .flatMap(res -> {
                    if (res.getContents().length == 0) {
                        return Single2.just(new ArrayList<>());
                    } else {
                        Set<Long> stationUserIds = new HashSet<>();
                        for (DetailBean detail : res.getContents()) {
                            stationUserIds.add(detail.getUser().getUserId());
                        }
                        return UserApi3.getHeartbeatStatus(new ArrayList<>(stationUserIds)).map(userRes -> {
                            Set<Long> innerUserIds = new HashSet<>(userRes.getUsers());
                            List<MomentDetailState> contentList = new ArrayList<>(res.getContents().length);
                            for (DetailBean detail : res.getContents()) {
                                MomentDetailState state = new MomentDetailState();
                                state.setDetail(detail);
                                state.setCanHeartbeat(innerUserIds.contains(detail.getUser().getUserId()));
                                contentList.add(state);
                            }
                            return contentList;
                        });
                    }
                });
    }

    /**
     * Returns the repository's count unchanged.
     */
    public Single2<Integer> getUnreadCount() {
        return InteractiveRepository.getInstance().count();
    }

    /**
     * Both home calls pass straight to HomeApi, with no observeOn and no event.
     */
    public Single2<HomeBean> getHomeInfo(long userId) {
        return HomeApi.getHome(userId);
    }

    public Single2<CountBean> getCountInfo(long userId) {
        return HomeApi.getCount(userId);
    }

    /**
     * Wraps each content as a MomentDetailState without the heartbeat lookup, so canHeartbeat
     * keeps its default. An empty page returns the immutable Collections.emptyList(), while
     * getContentPage and getFeedPage return a new ArrayList.
     */
    public Single2<List<MomentDetailState>> getUserContentPage(long userId, @Nullable Long id, int pageSize) {
        return ContentApi.listByUser(userId, id, pageSize)
                .observeOn(SchedulerProvider.mainThread())
                .map(res -> {
                    if (res.getContents().length == 0) {
                        return Collections.emptyList();
                    } else {
                        List<MomentDetailState> list = new ArrayList<>(res.getContents().length);
                        for (DetailBean detail : res.getContents()) {
                            MomentDetailState state = new MomentDetailState();
                            state.setDetail(detail);
                            list.add(state);
                        }
                        return list;
                    }
                });
    }

    /**
     * Resolves stored rows into display items in two passes. The first pass collects the distinct
     * user, moment, comment and reply ids each type needs, using the field layout the
     * handleInteractive methods write. The second runs once all four lookups finish and fills one
     * item per row, in input order. Example: a type 2 row with user 7, moment 10, srcId 20 and
     * interactiveId 30 requests moment 10, comment 20, reply 30 and user 7, and yields a
     * MentionInteractionItem holding all four. An empty input returns at once.
     */
    public final Single2<List<InteractionItem>> buildInteractiveItems(List<TInteractive> list) {
        if (list.size() == 0) {
            return Single2.just(new ArrayList<>());
        }

        Set<Long> userIds = new HashSet<>();
        Set<Long> momentIds = new HashSet<>();
        Set<Long> commentIds = new HashSet<>();
        Set<Long> replyIds = new HashSet<>();

        for (TInteractive interactive : list) {
            userIds.add(interactive.getUserId());
            switch (interactive.getType()) {
                case 0:
                    momentIds.add(interactive.getMomentId());
                    break;
                case 1:
                    momentIds.add(interactive.getMomentId());
                    commentIds.add(interactive.getInteractiveId());
                    break;
                case 2:
                    momentIds.add(interactive.getMomentId());
                    commentIds.add(interactive.getSrcId());
                    replyIds.add(interactive.getInteractiveId());
                    break;
                case 3:
                    momentIds.add(interactive.getMomentId());
                    replyIds.add(interactive.getSrcId());
                    replyIds.add(interactive.getInteractiveId());
                    break;
                default:
                    // An unknown type ends the whole batch before any request is made; the
                    // returned Single carries the error.
                    return Single2.error(new Exception("Wrong type: " + interactive.getType()));
            }
        }

        // A skipped lookup still gets its slot, holding Single2.just(true). The results array
        // therefore always has moments at 0, comments at 1, replies at 2 and users at 3, and the
        // casts below line up.
        List<Single2<?>> asyncList = new ArrayList<>(4);
        if (momentIds.size() > 0) {
            asyncList.add(ContentApi.find(new ArrayList<>(momentIds)));
        } else {
            asyncList.add(Single2.just(true));
        }
        if (commentIds.size() > 0) {
            asyncList.add(CommentApi.find(new ArrayList<>(commentIds)));
        } else {
            asyncList.add(Single2.just(true));
        }
        if (replyIds.size() > 0) {
            asyncList.add(ReplyApi.find(new ArrayList<>(replyIds)));
        } else {
            asyncList.add(Single2.just(true));
        }
        asyncList.add(UserDataManager.getInstance().getUsers(new ArrayList<>(userIds)));

        return Single2.zip(asyncList, resList -> resList).map(results -> {
            // 构建动态
            Map<Long, DetailBean> momentMap;
            // A map stays null when its id set was empty. Every type adds a moment id, commentMap
            // is read only for types 1 and 2, and replyMap only for types 2 and 3: the same types
            // that filled those sets.
            if (momentIds.size() > 0) {
                FindBean bean = (FindBean) results[0];
                momentMap = new HashMap<>(bean.getContents().length);
                for (DetailBean e : bean.getContents()) {
                    momentMap.put(e.getId(), e);
                }
            } else {
                momentMap = null;
            }

            // 构建评论
            Map<Long, ai.whisper.center.http.modules.business.voice.moment.comment.beans.DetailBean> commentMap;
            if (commentIds.size() > 0) {
                ai.whisper.center.http.modules.business.voice.moment.comment.beans.FindBean bean = (ai.whisper.center.http.modules.business.voice.moment.comment.beans.FindBean) results[1];
                commentMap = new HashMap<>(bean.getComments().length);
                for (ai.whisper.center.http.modules.business.voice.moment.comment.beans.DetailBean e : bean.getComments()) {
                    commentMap.put(e.getId(), e);
                }
            } else {
                commentMap = null;
            }

            // 构建回复
            Map<Long, ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean> replyMap;
            if (replyIds.size() > 0) {
                ai.whisper.center.http.modules.business.voice.moment.reply.beans.FindBean bean = (ai.whisper.center.http.modules.business.voice.moment.reply.beans.FindBean) results[2];
                replyMap = new HashMap<>(bean.getReplies().length);
                for (ai.whisper.center.http.modules.business.voice.moment.reply.beans.DetailBean e : bean.getReplies()) {
                    replyMap.put(e.getId(), e);
                }
            } else {
                replyMap = null;
            }

            // 构建user信息
            List<TUser> userList = (List<TUser>) results[3];
            Map<Long, TUser> userMap = new HashMap<>(userList.size());
            for (TUser user : userList) {
                userMap.put(user.getUserId(), user);
            }

            // 构建通知列表
            List<InteractionItem> interactionItems = new ArrayList<>(list.size());
            // If the server does not return a moment, comment, reply or user, HashMap.get gives
            // null and the item gets that null.
            for (TInteractive entry : list) {
                switch (entry.getType()) {
                    case 0:
                        LikeInteractionItem item1 = new LikeInteractionItem();
                        item1.setId(entry.getId());
                        item1.setUser(userMap.get(entry.getUserId()));
                        item1.setTime(entry.getTime());
                        item1.setMoment(momentMap.get(entry.getMomentId()));
                        interactionItems.add(item1);
                        break;
                    case 1:
                        CommentInteractionItem item2 = new CommentInteractionItem();
                        item2.setId(entry.getId());
                        item2.setUser(userMap.get(entry.getUserId()));
                        item2.setTime(entry.getTime());
                        item2.setMoment(momentMap.get(entry.getMomentId()));
                        item2.setComment(commentMap.get(entry.getInteractiveId()));
                        interactionItems.add(item2);
                        break;
                    case 2:
                        MentionInteractionItem item3 = new MentionInteractionItem();
                        item3.setId(entry.getId());
                        item3.setUser(userMap.get(entry.getUserId()));
                        item3.setTime(entry.getTime());
                        item3.setMoment(momentMap.get(entry.getMomentId()));
                        item3.setComment(commentMap.get(entry.getSrcId()));
                        item3.setReply(replyMap.get(entry.getInteractiveId()));
                        interactionItems.add(item3);
                        break;
                    case 3:
                        ReplyInteractionItem item4 = new ReplyInteractionItem();
                        item4.setId(entry.getId());
                        item4.setUser(userMap.get(entry.getUserId()));
                        item4.setTime(entry.getTime());
                        item4.setMoment(momentMap.get(entry.getMomentId()));
                        item4.setSrcReply(replyMap.get(entry.getSrcId()));
                        item4.setReply(replyMap.get(entry.getInteractiveId()));
                        interactionItems.add(item4);
                        break;
                    default:
                        // The first pass has already rejected every other type, so this branch
                        // repeats the same check.
                        throw new Exception("Wrong type: " + entry.getType());
                }
            }
            return interactionItems;
        });
    }
}
