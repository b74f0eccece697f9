/*
 * Shows one leaderboard, picked by the integer flag passed to newInstance: codes 10–12 load a
 * wealth ranking, 20–22 a charm ranking and 50–52 a couple intimacy ranking, with time type 0, 1
 * or 2 taken from the last digit. onViewCreated binds the header views, installs either the couple
 * adapter or the single-user adapter, and then calls loadRank. Each load callback splits the
 * server list into topList (ranks 1–3, drawn into fixed header slots by updateTopItems and
 * bindTopItem) and restList (rank 4 onward, shown in the RecyclerView). Click listeners and the
 * score-gap text read both lists later, so they must match what is on screen. A single lazily
 * created MediaPlayer plays a user's voice clip on tap; it is paused in onPause and released in
 * onDestroyView.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.base.common.beans.ConfigBean;
import ai.whisper.uisp.util.ImageLoader;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import io.github.florent37.shapeofview.shapes.CircleView;
import com.lychat.love.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RankFragment extends BaseFragment {
    /**
     * Bundle key for the ranking code; newInstance writes it and onViewCreated reads it into
     * rankType.
     */
    public static final String ARG_FLAG = "flag";
    public ImageView otherVip2;
    public ImageView otherRealAuth2;
    public ImageView otherAvatar3;
    public ImageView otherVip3;
    public ImageView otherRealAuth3;
    public CircleView circleAvatar2;
    public CircleView circleAvatar3;
    public CircleView circleAvatar1;
    public CircleView circleOtherAvatar1;
    public CircleView circleOtherAvatar2;
    public CircleView circleOtherAvatar3;
    public RecyclerView rankList;
    public ImageView crown3;
    public ImageView crown2;
    public ImageView crown1;
    public ImageView userCrown3;
    public ImageView userCrown2;
    public ImageView userCrown1;

    /**
     * Set only by setupRankAdapter, which runs for every code except 50–52; the wealth and charm
     * loaders push data through it.
     */
    public BaseQuickAdapter<RankItem, BaseViewHolder> rankAdapter;
    /**
     * Set only by setupCoupleAdapter, for codes 50–52; loadIntimacyRank needs it to exist before
     * its callback runs.
     */
    public BaseQuickAdapter<RankItem, BaseViewHolder> coupleAdapter;
    /**
     * Decides which loader, adapter, colours and header layout are used: 10–12, 20–22 and 50–52
     * are handled, and any other value falls to the defaults.
     */
    public int rankType; // 排行榜类型
    /**
     * Stays null until the first voice tap, and becomes null again after releasePlayer, so
     * playVoice builds a new one on demand.
     */
    public MediaPlayer player;
    /**
     * The voice button whose icon is animating; it is the one reset when playback stops, completes
     * or switches to another clip.
     */
    public TextView playingView;
    /**
     * Full URL of the clip loaded into player; playVoice compares it with the tapped URL to choose
     * between toggling and loading a new source.
     */
    public String playingUrl;

    /**
     * Ranks 4 and above, in server order; adapter row positions index straight into this list.
     */
    public final List<RankItem> restList = new ArrayList<>();
    /**
     * At most three entries, for ranks 1–3; header slot N reads index N-1, and the list-row gap
     * for rank 4 reads index 2.
     */
    public final List<RankItem> topList = new ArrayList<>(3);
    public TextView userName1;
    public TextView userNum1;
    public TextView userName2;
    public TextView userNum2;
    public TextView userName3;
    public TextView userNum3;
    public TextView otherUserName1;
    public TextView otherUserName2;
    public TextView otherUserName3;
    public ImageView userAvatar1;
    public ImageView userAvatar2;
    public ImageView userAvatar3;
    public ImageView userVip3;
    public ImageView userVip2;
    public ImageView userVip1;
    public ImageView userRealAuth2;
    public ImageView userRealAuth1;
    public ImageView userRealAuth3;
    public ImageView otherAvatar1;
    public ImageView otherVip1;
    public ImageView otherRealAuth1;
    public ImageView otherAvatar2;

    /**
     * Pauses before releasing, then clears player and playingUrl so a later tap starts from a
     * fresh player, and returns the last button to its idle look.
     */
    private void releasePlayer() {
        if(player != null) {
            if(player.isPlaying()) {
                player.pause();
            }
            player.release();
            player = null;
            playingUrl = null;
            if(playingView != null) {
                stopVoiceAnim(playingView);
            }
        }
    }
    /**
     * The flag goes into the arguments Bundle instead of a constructor field, so the system can
     * restore it when it recreates the fragment.
     */
    public static RankFragment newInstance(int flag) {
        RankFragment fragment = new RankFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FLAG, flag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to 7×8 dp first; the
     * button switches to white text on the playing background before the frame animation starts.
     */
    private void startVoiceAnim(TextView view) {
        AnimationDrawable voiceAnim = (AnimationDrawable) ResourceDrawables.getDrawable(R.drawable.app_rank_user_item_voice_anim);
        voiceAnim.setBounds(0, 0, PixelUtils.dpToPx(7), PixelUtils.dpToPx(8));
        view.setCompoundDrawables(voiceAnim, null, null, null);
        view.setTextColor(Color.WHITE);
        view.setBackgroundResource(R.mipmap.app_user_rank_list_voice_stop_bg);
        voiceAnim.start();
    }
    /**
     * Putting back the static wave icon replaces the animated drawable, which ends the visible
     * animation; it uses the same 7×8 dp bounds as the playing state.
     */
    private void stopVoiceAnim(TextView view) {
        Drawable voiceIcon = ResourceDrawables.getDrawable(R.mipmap.app_user_rank_list_voice_wave);
        voiceIcon.setBounds(0, 0, PixelUtils.dpToPx(7), PixelUtils.dpToPx(8));
        view.setCompoundDrawables(voiceIcon, null, null, null);
        view.setBackgroundResource(R.mipmap.app_user_rank_list_voice_bg);
        view.setTextColor(Color.parseColor("#ffc37bfa"));
    }
    /**
     * Unlike releasePlayer, this keeps the player and playingUrl, so a later tap on the same clip
     * takes the same-URL branch of playVoice and restarts it from 0.
     */
    private void pauseVoice(){
        if(player != null && player.isPlaying()){
            player.pause();
        }
        if(playingView != null) {
            stopVoiceAnim(playingView);
        }
    }

    /**
     * Stops audio and resets the button when the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseVoice();
    }

    /**
     * Builds the full URL from the cached config's file-server base plus path. A new URL resets
     * the player and prepares it asynchronously; a repeat tap on the current URL either pauses it
     * or restarts it from the start. Example: tap clip A and it loads and plays; tap A again while
     * it plays and it pauses; tap A once more and it seeks to 0 and plays; tap clip B and the
     * player resets to B and A's button goes idle.
     */
    private void playVoice(String path, TextView view){
        ConfigBean configBean = AppConfig.getInstance().getCachedMainConfig();
        // Throws NullPointerException here if no main config has been cached, before any player
        // work.
        Objects.requireNonNull(configBean);
        String url = CommonUtils.joinPath(configBean.getFileServerUrl(), path);
        // Created once and its listeners attached once; the completion listener resets whichever
        // view playingView points to when the clip ends.
        if(player == null) {
            player = new MediaPlayer();
            player.setOnErrorListener((mp, what, extra) -> {
                return false;
            });
            player.setOnCompletionListener(mp -> {
                stopVoiceAnim(playingView);
            });
            // prepareAsync returns at once, so playback only starts from this callback after
            // preparation finishes.
            player.setOnPreparedListener(mp -> mp.start());
        }
        // Objects.equals also treats a null playingUrl (nothing played yet, or after release) as
        // different from any real URL.
        if(!Objects.equals(playingUrl, url)) {
            // reset returns a used player to its idle state, which setDataSource requires.
            player.reset();
            try {
                player.setDataSource(url);
                player.prepareAsync();
            } catch (IOException e) {
                ServiceLocator.getInstance(ErrorHandler.class).showMessage(R.string.app_common_voice_play_failed);
                return;
            }
            // Only one button animates at a time, so the previous clip's button is reset before
            // the new one starts.
            if(playingView != null) {
                stopVoiceAnim(playingView);
            }
            startVoiceAnim(view);
            playingUrl = url;
            playingView = view;
        }else {
            // Pausing resets playingView, which here is the same clip's button because the URLs
            // match.
            if(player.isPlaying()) {
                player.pause();
                stopVoiceAnim(playingView);
            }else {
                // Restarts from the beginning rather than resuming where a pause stopped.
                player.seekTo(0);
                player.start();
                startVoiceAnim(view);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_rank_list_item;
    }

    /**
     * rankType must be read before applyTopColor and the adapter switch, and every header view
     * must be found before loadRank, because the load callbacks write into them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments rankType stays 0; the default branch then sets up the single-user
        // adapter and loadRank matches no case, so no request is made.
        if(getArguments() != null) {
            rankType = getArguments().getInt(ARG_FLAG);
        }
        userAvatar1 = findView(R.id.iv_user_avatar1);
        userName1 = findView(R.id.tv_user_name1);
        userNum1 = findView(R.id.tv_user_num1);
        userVip1 = findView(R.id.iv_is_vip1);
        userRealAuth1 = findView(R.id.iv_real_authentication1);
        userAvatar2 = findView(R.id.iv_user_avatar2);
        userName2 = findView(R.id.tv_user_name2);
        userNum2 = findView(R.id.tv_user_num2);
        userVip2 = findView(R.id.iv_is_vip2);
        userRealAuth2 = findView(R.id.iv_real_authentication2);
        userAvatar3 = findView(R.id.iv_user_avatar3);
        userName3 = findView(R.id.tv_user_name3);
        userNum3 = findView(R.id.tv_user_num3);
        userVip3 = findView(R.id.iv_is_vip3);
        userRealAuth3 = findView(R.id.iv_real_authentication3);
        // Runs here because it colours userNum1–3, which have just been found.
        applyTopColor(rankType);

        otherAvatar1 = findView(R.id.iv_other_user_avatar1);
        otherUserName1 = findView(R.id.tv_other_user_name1);
        otherVip1 = findView(R.id.iv_other_is_vip1);
        otherRealAuth1 = findView(R.id.iv_other_real_authentication1);
        otherAvatar2 = findView(R.id.iv_other_user_avatar2);
        otherUserName2 = findView(R.id.tv_other_user_name2);
        otherVip2 = findView(R.id.iv_other_is_vip2);
        otherRealAuth2 = findView(R.id.iv_other_real_authentication2);
        otherAvatar3 = findView(R.id.iv_other_user_avatar3);
        otherUserName3 = findView(R.id.tv_other_user_name3);
        otherVip3 = findView(R.id.iv_other_is_vip3);
        otherRealAuth3 = findView(R.id.iv_other_real_authentication3);
        circleAvatar1 = findView(R.id.clv_avatar1);
        circleAvatar2 = findView(R.id.clv_avatar2);
        circleAvatar3 = findView(R.id.clv_avatar3);

        circleOtherAvatar1 = findView(R.id.clv_other_avatar1);
        circleOtherAvatar2 = findView(R.id.clv_other_avatar2);
        circleOtherAvatar3 = findView(R.id.clv_other_avatar3);

        crown3 = findView(R.id.iv_crown3);
        crown2 = findView(R.id.iv_crown2);
        crown1 = findView(R.id.iv_crown1);

        userCrown3 = findView(R.id.iv_user_crown3);
        userCrown2 = findView(R.id.iv_user_crown2);
        userCrown1 = findView(R.id.iv_user_crown1);

        rankList = findView(R.id.rv_rank);
        rankList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        // Couple rankings hide the crown images, and all other rankings hide the user crown
        // images, so each layout shows just one set.
        switch (rankType){
            case 50:
            case 51:
            case 52:
                crown3.setVisibility(View.GONE);
                crown2.setVisibility(View.GONE);
                crown1.setVisibility(View.GONE);
                setupCoupleAdapter();
                break;
            default:
                userCrown3.setVisibility(View.GONE);
                userCrown2.setVisibility(View.GONE);
                userCrown1.setVisibility(View.GONE);
                setupRankAdapter();
        }
        loadRank();
    }

    /**
     * Requests the intimacy ranking and turns each pair into a RankItem holding a female and a
     * male user. Rank is list index plus one, so the server order sets the rank. Example: 5 items
     * become ranks 1–3 in topList and ranks 4–5 in restList. The subscription ends at ON_DESTROY
     * and errors go to the shared ErrorHandler.
     */
    public final void loadIntimacyRank(int timeType) {
        ApiManager.getInstance()
                .loadRankFromIntimacy(timeType)
                .observeOn(SchedulerProvider.io())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(RankFragment.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(response -> {
                    // Both lists are cleared first, so a reload replaces the old entries instead
                    // of adding to them.
                    topList.clear();
                    restList.clear();
                    for (int i = 0; i < response.getItems().size(); i++) {
                        // Stops after three items, which keeps topList within the three header
                        // slots.
                        if (i == 3) {
                            break;
                        }
                        RankResponse.RankItem item = response.getItems().get(i);
                        RankItem rankItem = new RankItem();
                        rankItem.setRank(i + 1);
                        // Gender 0 on the target puts the target in the female field and the user
                        // in the male field; any other gender value swaps them.
                        if(item.getTarget().getGender() == 0){
                            rankItem.setFemale(item.getTarget());
                            rankItem.setMale(item.getUser());
                        }else{
                            rankItem.setFemale(item.getUser());
                            rankItem.setMale(item.getTarget());
                        }
                        rankItem.setIntimacy(item.getIntimacy());
                        topList.add(rankItem);
                    }
                    // Picks up at index 3, right where the top-three loop stopped, so no item goes
                    // into both lists.
                    if (response.getItems().size() > 3) {
                        for (int i = 3; i < response.getItems().size(); i++) {
                            RankItem rankItem = new RankItem();
                            RankResponse.RankItem item = response.getItems().get(i);
                            rankItem.setRank(i + 1);
                            if(item.getTarget().getGender() == 0){
                                rankItem.setFemale(item.getTarget());
                                rankItem.setMale(item.getUser());
                            }else{
                                rankItem.setFemale(item.getUser());
                                rankItem.setMale(item.getTarget());
                            }
                            rankItem.setIntimacy(item.getIntimacy());
                            restList.add(rankItem);
                        }
                    }

                    // The list is only shown when there are ranks beyond three; nothing here hides
                    // it again.
                    if (restList.size() > 0) {
                        rankList.setVisibility(View.VISIBLE);
                    }
                    // Giving restList itself to the adapter keeps row positions in line with the
                    // child-click listener, which indexes restList.
                    coupleAdapter.setList(restList);
                    // Called after both lists are filled, because it binds header slots from
                    // topList and its listeners index into it.
                    updateTopItems();
                }, ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }

    /**
     * Requests the wealth ranking and fills topList and restList the same way as the intimacy
     * loader, except that the user goes only into the male field and the item also keeps score,
     * chat number and an optional voice clip.
     */
    public final void loadWealthRank(int rankingTimeType){
        ApiManager.getInstance()
                  .loadRankByType(rankingTimeType)
                  .observeOn(SchedulerProvider.io())
                  .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(RankFragment.this, Lifecycle.Event.ON_DESTROY)))
                  .subscribe(rankingList -> {
                      topList.clear();
                      restList.clear();
                      for (int i = 0; i < rankingList.getItems().size(); i++) {
                          if(i==3){
                              break;
                          }
                          RankingList.RankingItem rankingItem = rankingList.getItems().get(i);
                          RankItem rankItem = new RankItem();
                          rankItem.setRank(i + 1);
                          rankItem.setMale(rankingItem.getUser());
                          // An empty chat number falls back to the numeric user id as text; for
                          // example chatNo "" with userId 123 stores "123".
                          rankItem.setChatNo(TextUtils.isEmpty(rankingList.getItems().get(i).getUser().getChatNo())?String.valueOf(rankingItem.getUser().getUserId()):rankingItem.getUser().getChatNo());
                          // A null voice leaves voiceUrl and duration unset on the item.
                          if(rankingItem.getVoice() != null) {
                              rankItem.setVoiceUrl(rankingItem.getVoice().getUrl());
                              rankItem.setVoiceDuration(rankingItem.getVoice().getDuration());
                          }
                          // This score drives the header gap text in bindTopItem and the row gap
                          // text in the list adapter.
                          rankItem.setScore(rankingItem.getScore());
                          topList.add(rankItem);
                      }
                      if (rankingList.getItems().size() > 3) {
                          for (int i = 3; i < rankingList.getItems().size(); i++) {
                              RankingList.RankingItem rankingItem = rankingList.getItems().get(i);
                              RankItem item = new RankItem();
                              item.setRank(i + 1);
                              item.setMale(rankingItem.getUser());
                              item.setChatNo(TextUtils.isEmpty(rankingList.getItems().get(i).getUser().getChatNo())?String.valueOf(rankingItem.getUser().getUserId()):rankingItem.getUser().getChatNo());
                              if(rankingItem.getVoice() != null) {
                                  item.setVoiceUrl(rankingItem.getVoice().getUrl());
                                  item.setVoiceDuration(rankingItem.getVoice().getDuration());
                              }
                              item.setScore(rankingItem.getScore());
                              restList.add(item);
                          }
                      }

                      if (restList.size() > 0) {
                          rankList.setVisibility(View.VISIBLE);
                      }
                      rankAdapter.setList(restList);
                      updateTopItems();
                  }, ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }

    /**
     * Requests the charm ranking as call records, using each record's time as the score and the
     * record's user as the male entry, with the same chat number fallback and optional voice as
     * the wealth loader.
     */
    public final void loadCharmRank(int timeType) {
        ApiManager.getInstance()
                .loadCharmRank(timeType)
                .observeOn(SchedulerProvider.io())
                .to(AutoDisposeHelper.autoDisposable(LifecycleProvider.untilEvent(RankFragment.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(response -> {
                    topList.clear();
                    restList.clear();
                    for (int i = 0; i < response.getRecords().size(); i++) {
                        if (i == 3) {
                            break;
                        }
                        CallRecordList.CallRecord record = response.getRecords().get(i);
                        RankItem rankItem = new RankItem();
                        rankItem.setRank(i + 1);
                        rankItem.setChatNo(TextUtils.isEmpty(response.getRecords().get(i).getUser().getChatNo())? String.valueOf(record.getUser().getUserId()) :record.getUser().getChatNo());
                        rankItem.setMale(record.getUser());
                        if(record.getVoice() != null) {
                            rankItem.setVoiceUrl(record.getVoice().getUrl());
                            rankItem.setVoiceDuration(record.getVoice().getDuration());
                        }
                        // Call time stands in as the score, so the gaps shown later are
                        // differences in time values.
                        rankItem.setScore(record.getTime());
                        topList.add(rankItem);
                    }
                    if (response.getRecords().size() > 3) {
                        for (int i = 3; i < response.getRecords().size(); i++) {
                            RankItem rankItem = new RankItem();
                            CallRecordList.CallRecord record = response.getRecords().get(i);
                            rankItem.setRank(i + 1);
                            rankItem.setChatNo(TextUtils.isEmpty(response.getRecords().get(i).getUser().getChatNo())? String.valueOf(record.getUser().getUserId()) :record.getUser().getChatNo());
                            rankItem.setMale(record.getUser());
                            if(record.getVoice() != null) {
                                rankItem.setVoiceUrl(record.getVoice().getUrl());
                                rankItem.setVoiceDuration(record.getVoice().getDuration());
                            }
                            rankItem.setScore(record.getTime());
                            restList.add(rankItem);
                        }
                    }

                    if (restList.size() > 0) {
                        rankList.setVisibility(View.VISIBLE);
                    }
                    rankAdapter.setList(restList);
                    updateTopItems();
                }, ServiceLocator.getInstance(ErrorHandler.class)::accept);
    }

    /**
     * Enables only the header avatars whose slot has an entry, so tapping an empty slot does not
     * run a listener that would index past the end of topList. Example: two entries enable slots 1
     * and 2 and bind them, and slot 3 stays disabled. It then sizes the couple header and attaches
     * the click listeners.
     */
    public final void updateTopItems() {
        // No case above 3 is needed, because every loader caps topList at three entries.
        switch (topList.size()){
            case 0:
                userAvatar1.setEnabled(false);
                userAvatar2.setEnabled(false);
                userAvatar3.setEnabled(false);
                otherAvatar1.setEnabled(false);
                otherAvatar2.setEnabled(false);
                otherAvatar3.setEnabled(false);
                break;
            case 1:
                userAvatar1.setEnabled(true);
                userAvatar2.setEnabled(false);
                userAvatar3.setEnabled(false);
                otherAvatar1.setEnabled(true);
                otherAvatar2.setEnabled(false);
                otherAvatar3.setEnabled(false);
                // Slot 1 never shows a number: rank 1 has no rank above it to measure a gap
                // against.
                userNum1.setVisibility(View.GONE);
                bindTopItem(1, topList.get(0), userAvatar1, userVip1, userRealAuth1, userName1, userNum1);
                break;
            case 2:
                userAvatar1.setEnabled(true);
                userAvatar2.setEnabled(true);
                userAvatar3.setEnabled(false);
                otherAvatar1.setEnabled(true);
                otherAvatar2.setEnabled(true);
                otherAvatar3.setEnabled(false);
                userNum1.setVisibility(View.GONE);
                bindTopItem(1, topList.get(0), userAvatar1, userVip1, userRealAuth1, userName1, userNum1);
                bindTopItem(2, topList.get(1), userAvatar2, userVip2, userRealAuth2, userName2, userNum2);
                break;
            case 3:
                userAvatar1.setEnabled(true);
                userAvatar2.setEnabled(true);
                userAvatar3.setEnabled(true);
                otherAvatar1.setEnabled(true);
                otherAvatar2.setEnabled(true);
                otherAvatar3.setEnabled(true);
                userNum1.setVisibility(View.GONE);
                bindTopItem(1, topList.get(0), userAvatar1, userVip1, userRealAuth1, userName1, userNum1);
                bindTopItem(2, topList.get(1), userAvatar2, userVip2, userRealAuth2, userName2, userNum2);
                bindTopItem(3, topList.get(2), userAvatar3, userVip3, userRealAuth3, userName3, userNum3);
                break;
        }


        // For couple rankings the middle circle (rank 1) is 66 dp and the two side circles are 56
        // dp, and the partner avatars and names are made visible.
        switch (rankType){
            case 50:
            case 51:
            case 52:

                ViewGroup.LayoutParams vlp3 = circleAvatar2.getLayoutParams();
                vlp3.width = PixelUtils.dpToPx(56);
                vlp3.height = PixelUtils.dpToPx(56);
                circleAvatar2.setLayoutParams(vlp3);

                ViewGroup.LayoutParams vlp1 = circleAvatar1.getLayoutParams();
                vlp1.width = PixelUtils.dpToPx(66);
                vlp1.height = PixelUtils.dpToPx(66);
                circleAvatar1.setLayoutParams(vlp1);

                ViewGroup.LayoutParams vlp2 = circleAvatar3.getLayoutParams();
                vlp2.width = PixelUtils.dpToPx(56);
                vlp2.height = PixelUtils.dpToPx(56);
                circleAvatar3.setLayoutParams(vlp2);

                circleOtherAvatar1.setVisibility(View.VISIBLE);
                circleOtherAvatar2.setVisibility(View.VISIBLE);
                circleOtherAvatar3.setVisibility(View.VISIBLE);

                otherUserName1.setVisibility(View.VISIBLE);
                otherUserName2.setVisibility(View.VISIBLE);
                otherUserName3.setVisibility(View.VISIBLE);

                // Partner avatars open the female user's home page, while the main avatars below
                // open the male user's page.
                otherAvatar1.setOnClickListener(v -> Navigator.getInstance().openUserHomeIfNotBanned(getActivity(), topList.get(0).getFemale().getUserId()));
                otherAvatar2.setOnClickListener(v -> Navigator.getInstance().openUserHomeIfNotBanned(getActivity(), topList.get(1).getFemale().getUserId()));
                otherAvatar3.setOnClickListener(v -> Navigator.getInstance().openUserHomeIfNotBanned(getActivity(), topList.get(2).getFemale().getUserId()));

                break;
        }

        // Attached for all three slots whatever the count; the setEnabled calls above keep the
        // empty slots from firing.
        userAvatar1.setOnClickListener(v -> Navigator.getInstance().openUserHomeIfNotBanned(getActivity(), topList.get(0).getMale().getUserId()));
        userAvatar2.setOnClickListener(v -> Navigator.getInstance().openUserHomeIfNotBanned(getActivity(), topList.get(1).getMale().getUserId()));
        userAvatar3.setOnClickListener(v -> Navigator.getInstance().openUserHomeIfNotBanned(getActivity(), topList.get(2).getMale().getUserId()));
    }

    /**
     * Each row shows both partners' avatars, names, VIP and real-person badges, and the intimacy
     * score with the "分" suffix in a fixed pink.
     */
    public final void setupCoupleAdapter() {
        coupleAdapter = new BaseQuickAdapter<RankItem, BaseViewHolder>(R.layout.app_home_rank_list2) {
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, RankItem rankItem) {
                baseViewHolder.setText(R.id.tv_rank_num, String.valueOf(rankItem.getRank()));

                // 加载头像和昵称
                ImageLoader.getInstance().loadAvatarImage(requireContext(), rankItem.getFemale().getPortrait(), (ImageView) baseViewHolder.getView(R.id.iv_user_avatar_nv), null);
                ImageLoader.getInstance().loadAvatarImage(requireContext(), rankItem.getMale().getPortrait(), (ImageView) baseViewHolder.getView(R.id.iv_user_avatar_nan), null);
                baseViewHolder.setText(R.id.tv_user_name_nan, rankItem.getMale().getNickName());
                baseViewHolder.setText(R.id.tv_user_name_nv, rankItem.getFemale().getNickName());
                baseViewHolder.setGone(R.id.iv_is_vip_nan, !rankItem.getMale().isVip());

                // 加载 VIP 和实名认证标识
                baseViewHolder.setGone(R.id.iv_is_vip_nv, !rankItem.getFemale().isVip());
                baseViewHolder.setGone(R.id.iv_real_person_nan, !rankItem.getMale().getIsRealPerson());
                baseViewHolder.setGone(R.id.iv_real_person_nv, !rankItem.getFemale().getIsRealPerson());

                // 加载亲密度类型数据
                baseViewHolder.setText(R.id.tv_contribution_num, StringFormatter.format("%s分", StringFormatter.formatValue(rankItem.getIntimacy())));
                baseViewHolder.setTextColor(R.id.tv_contribution_num, Color.parseColor("#FD7192"));
                baseViewHolder.setText(R.id.tv_contribution_title, getString(R.string.app_home_rank_item_intimacy_title));
            }
        };
        // Only the two avatars are clickable; the handler tells them apart by view id to choose
        // the male or female user.
        coupleAdapter.addChildClickViewIds(R.id.iv_user_avatar_nan, R.id.iv_user_avatar_nv);
        coupleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes restList directly, which holds because restList is the list given
            // to this adapter.
            RankItem item = restList.get(position);
            if(view.getId() == R.id.iv_user_avatar_nan){
                Navigator.getInstance().openUserHomeIfNotBanned(getActivity(), item.getMale().getUserId());
            }else if(view.getId() == R.id.iv_user_avatar_nv){
                Navigator.getInstance().openUserHomeIfNotBanned(getActivity(), item.getFemale().getUserId());
            }
        });
        rankList.setAdapter(coupleAdapter);
    }

    /**
     * Fills a header partner slot with the female user at 59 dp with the default avatar
     * placeholder; the real-auth badge is always hidden.
     */
    public final void bindCoupleItem(RankItem item, ImageView avatar, ImageView vip, ImageView realAuth, TextView nickName) {
        ImageLoader.getInstance().loadImageSized(requireContext(), item.getFemale().getPortrait(), avatar, R.mipmap.app_tx_moren, PixelUtils.dpToPx(59), PixelUtils.dpToPx(59), null);
        vip.setVisibility(item.getFemale().isVip() ? View.VISIBLE : View.GONE);
        realAuth.setVisibility(View.GONE);
        nickName.setText(item.getFemale().getNickName());
    }

    /**
     * Puts the male user into the given header slot, then writes the slot's number text by ranking
     * type, and for couples also fills the matching partner slot.
     */
    public final void bindTopItem(int rank, RankItem item, ImageView avatar, ImageView vip, ImageView realAuth, TextView nickName, TextView contribution) {
        // Codes 30–39 load the item's own image URL with a different placeholder, instead of the
        // male user's portrait.
        if (rankType >= 30 && rankType < 40) {
            ImageLoader.getInstance().loadImageSized(requireContext(), item.getImageUrl(), avatar, R.mipmap.app_home_type_moren, PixelUtils.dpToPx(59), PixelUtils.dpToPx(59), null);
        } else {
            ImageLoader.getInstance().loadImageSized(requireContext(), item.getMale().getPortrait(), avatar, R.mipmap.app_tx_moren, PixelUtils.dpToPx(59), PixelUtils.dpToPx(59), null);
        }
        vip.setVisibility(item.getMale().isVip() ? View.VISIBLE : View.GONE);
        realAuth.setVisibility(View.GONE);
        nickName.setText(item.getMale().getNickName());

        // For wealth and charm, rank 2 shows its gap to rank 1 and rank 3 its gap to rank 2.
        // Example: scores 500, 420, 400 give 80 for rank 2 and 20 for rank 3. Rank 1 gets no text
        // here.
        switch (rankType) {
            case 10:
            case 11:
            case 12:
                if (rank == 2) {
                    contribution.setText(StringFormatter.format("%s%s", getString(R.string.app_home_rank_item_wealth_value_1), StringFormatter.formatDelta(topList.get(0).getScore() - topList.get(1).getScore())));
                    // Returning here ends the method just as the break below would, because
                    // nothing follows the switch.
                    return;
                }
                if(rank == 3){
                    contribution.setText(StringFormatter.format("%s%s", getString(R.string.app_home_rank_item_wealth_value_1), StringFormatter.formatDelta(topList.get(1).getScore() - topList.get(2).getScore())));
                }
                break;
            case 20:
            case 21:
            case 22:
                if (rank == 2) {
                    contribution.setText(StringFormatter.format("%s%s", getString(R.string.app_home_rank_item_charm_value_1), StringFormatter.formatDelta(topList.get(0).getScore() - topList.get(1).getScore())));
                    return;
                }
                if(rank == 3){
                    contribution.setText(StringFormatter.format("%s%s", getString(R.string.app_home_rank_item_charm_value_1), StringFormatter.formatDelta(topList.get(1).getScore() - topList.get(2).getScore())));
                }
                break;
            case 50:
            case 51:
            case 52:
                // The rank picks which partner slot gets the female user, and the number text
                // shows the pair's intimacy for every rank, including rank 1.
                switch (rank){
                    case 1:
                        bindCoupleItem(item, otherAvatar1, otherVip1, otherRealAuth1, otherUserName1);
                        break;
                    case 2:
                        bindCoupleItem(item, otherAvatar2, otherVip2, otherRealAuth2, otherUserName2);
                        break;
                    case 3:
                        bindCoupleItem(item, otherAvatar3, otherVip3, otherRealAuth3, otherUserName3);
                        break;
                }
                contribution.setText(StringFormatter.format("%s%s分", getString(R.string.app_home_rank_item_intimacy_value), StringFormatter.formatValue(item.getIntimacy())));
                break;
        }
    }

    /**
     * Rows show rank, a 44 dp portrait, age with gender styling, name and the gap to the rank
     * above; the voice button, VIP and real-person badges and the signature are hidden.
     */
    public final void setupRankAdapter() {
        rankAdapter = new BaseQuickAdapter<RankItem, BaseViewHolder>(R.layout.app_home_rank_list) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, RankItem item) {
                holder.setText(R.id.tv_rank_num, String.valueOf(item.getRank()));
                ImageLoader.getInstance().loadImageSized(getContext(), item.getMale().getPortrait(), holder.getView(R.id.iv_user_avatar), R.mipmap.app_tx_moren, PixelUtils.dpToPx(44), PixelUtils.dpToPx(44), null);
                // Wealth and charm differ here only in the number colour; other codes leave the
                // title and colour as the layout sets them.
                switch (rankType){
                    case 10:
                    case 11:
                    case 12:
                        holder.setText(R.id.tv_contribution_title, getString(R.string.app_home_rank_item_wealth_value_1));
                        holder.setTextColor(R.id.tv_contribution_num, Color.parseColor("#D0AC6C"));
                        break;
                    case 20:
                    case 21:
                    case 22:
                        holder.setText(R.id.tv_contribution_title, getString(R.string.app_home_rank_item_wealth_value_1));
                        holder.setTextColor(R.id.tv_contribution_num, Color.parseColor("#7D6EF3"));
                        break;
                }
                // Gender 0 gets the female icon and colours, gender 1 the male ones, and any other
                // value hides the age text.
                TextView ageText = holder.getView(R.id.tv_age);
                ageText.setText(String.valueOf(item.getMale().getAge()));
                if (item.getMale().getGender() == 0) {
                    Drawable genderDrawable = ResourceDrawables.getDrawable(R.mipmap.app_dynamic_age_sex_nv);
                    // The bounds use the minimum width for both sides, so the icon is drawn
                    // square.
                    genderDrawable.setBounds(0, 0, genderDrawable.getMinimumWidth(), genderDrawable.getMinimumWidth());
                    ageText.setCompoundDrawables(genderDrawable, null, null, null);
                    ageText.setBackgroundResource(R.drawable.app_user_home_sex_bg);
                    ageText.setTextColor(Color.parseColor("#FE909A"));
                } else if (item.getMale().getGender() == 1) {
                    Drawable genderDrawable = ResourceDrawables.getDrawable(R.mipmap.app_dynamic_age_sex_nan);
                    genderDrawable.setBounds(0, 0, genderDrawable.getMinimumWidth(), genderDrawable.getMinimumWidth());
                    ageText.setCompoundDrawables(genderDrawable, null, null, null);
                    ageText.setBackgroundResource(R.drawable.app_user_home_sex_nan_bg);
                    ageText.setTextColor(Color.parseColor("#88BCF3"));
                } else {
                    ageText.setVisibility(View.GONE);
                }
                // true means gone, so these four views are hidden on every row.
                holder.setGone(R.id.iv_real_person, true);
                holder.setGone(R.id.tv_voice, true);
                holder.setGone(R.id.iv_is_vip, true);

                holder.setText(R.id.tv_user_name, item.getMale().getNickName());

                holder.setGone(R.id.tv_user_sign, true);

                // 与上一名的分差：第 4 名与前三名的最后一名比较
                if (item.getRank() == 4) {
                    // Example: rank-3 score 400 and restList[0] score 350 show a gap of 50.
                    holder.setText(R.id.tv_contribution_num, StringFormatter.formatDelta(topList.get(2).getScore() - restList.get(item.getRank() - 4).getScore()));
                    return;
                }
                // For rank 5 or more, the row at restList index rank-4 is compared with the row
                // just before it. Example: rank 6 shows restList[1] minus restList[2].
                holder.setText(R.id.tv_contribution_num, StringFormatter.formatDelta(restList.get(item.getRank() - 5).getScore() - restList.get(item.getRank() - 4).getScore()));
            }
        };
        // The voice button is registered for clicks here, even though the rows above set it to
        // gone.
        rankAdapter.addChildClickViewIds(R.id.iv_user_avatar, R.id.tv_voice);
        rankAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            RankItem item = restList.get(position);
            if(view.getId() == R.id.iv_user_avatar){
                Navigator.getInstance().openUserHomeIfNotBanned(getActivity(), item.getMale().getUserId());
            }else if(view.getId() == R.id.tv_voice){
                // The clicked view is passed as the button to animate, so playVoice can reset it
                // and start its icon.
                playVoice(item.getVoiceUrl(), (TextView) view);
            }
        });
        rankList.setAdapter(rankAdapter);
    }

    /**
     * Sends each known code to its loader, with the last digit as the time type (for example 21
     * gives loadCharmRank(1)); any other code starts no request.
     */
    public final void loadRank() {
        switch (rankType){
            case 10:
                loadWealthRank(0);
                break;
            case 11:
                loadWealthRank(1);
                break;
            case 12:
                loadWealthRank(2);
                break;
            case 20:
                loadCharmRank(0);
                break;
            case 21:
                loadCharmRank(1);
                break;
            case 22:
                loadCharmRank(2);
                break;
            case 50:
                loadIntimacyRank(0);
                break;
            case 51:
                loadIntimacyRank(1);
                break;
            case 52:
                loadIntimacyRank(2);
                break;
        }
    }

    /**
     * Sets the three header number colours: gold for wealth and purple for charm; couple codes
     * keep the layout's colour.
     */
    public final void applyTopColor(int rankType) {
        switch (rankType){
            case 10:
            case 11:
            case 12:
                userNum1.setTextColor(Color.parseColor("#d0ac6c"));
                userNum2.setTextColor(Color.parseColor("#d0ac6c"));
                userNum3.setTextColor(Color.parseColor("#d0ac6c"));
                break;
            case 20:
            case 21:
            case 22:
                userNum1.setTextColor(Color.parseColor("#7d6ef3"));
                userNum2.setTextColor(Color.parseColor("#7d6ef3"));
                userNum3.setTextColor(Color.parseColor("#7d6ef3"));
                break;
        }
    }

    /**
     * The player is released with the view, because playingView belongs to the destroyed view
     * hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releasePlayer();
    }
}
