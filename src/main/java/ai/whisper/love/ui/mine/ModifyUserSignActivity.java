/*
 * Edits the user's profile tags, up to 10 of them, split between a candidate list and a selected
 * list shown in two flex-wrapped RecyclerViews. The selectedTags list of names is the state that
 * is counted, limited and saved, and each move between the two adapters updates it together with
 * the count label. On start, loadUserTags merges the app's tag catalogue with the user's stored
 * tags. Tapping an item moves it to the other list, a separate screen returns a new custom tag
 * through onActivityResult, and tapping the tv_my_party view saves selectedTags and closes the
 * screen.
 */
package ai.whisper.love.ui.mine;

import ai.whisper.center.proxy.beans.MoLiaoUserTagsBean;
import ai.whisper.center.proxy.beans.SelfInfo;
import ai.whisper.uisp.activity.BasicActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lychat.love.R;
import com.tormeria.AppRouter;
import com.tormeria.AutoDisposeHelper;
import com.tormeria.ErrorHandler;
import com.tormeria.LifecycleProvider;
import com.tormeria.MoLiaoManager;
import com.tormeria.PixelUtils;
import com.tormeria.SchedulerProvider;
import com.tormeria.SelfUserManager;
import com.tormeria.ServiceLocator;
import com.tormeria.StringFormatter;
import com.tormeria.TagItem;
import com.tormeria.TagParser;
import com.tormeria.UserDataManager;
import androidx.annotation.NonNull;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("CheckResult")
public class ModifyUserSignActivity extends BasicActivity {

    /**
     * Request code for the tag creator opened by openTagCreator, matched again in
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 100;

    /**
     * selectedTags holds the names of every selected tag, whether from the catalogue or custom.
     * extraTags holds only the selected names that are absent from the catalogue; loadUserTags
     * fills it.
     */
    public final List<String> selectedTags = new ArrayList<>();
    public final List<String> extraTags    = new ArrayList<>();

    public BaseQuickAdapter<TagItem, BaseViewHolder> candidateAdapter;
    public BaseQuickAdapter<TagItem, BaseViewHolder> selectedAdapter;

    public ImageView      backView;
    public TextView       myPartyText;
    public TextView       selectedCountText;
    public RecyclerView   tagRecycler;
    public TextView       addSignText;
    public RecyclerView   selectedRecycler;

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_modiry_user_sign;
    }

    @Override
    public int getStatusBarId() {
        return R.id.vw_status;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE:
                boolean flag = false;
                // The returned name is dropped when either adapter already holds an item with that
                // name, so a tag never appears twice across the two lists.
                String name = data.getStringExtra("modify_return_data");
                List<TagItem> lists1 = candidateAdapter.getData();
                for (TagItem e : lists1) {
                    if (name.equals(e.getName())) {
                        flag = true;
                        break;
                    }
                }
                List<TagItem> lists2 = selectedAdapter.getData();
                for (TagItem e : lists2) {
                    if (name.equals(e.getName())) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    return;
                }
                // A custom tag gets its color from MoLiaoManager.formatName, is added to
                // selectedTags and goes to the front of the selected list. The 10-tag limit is not
                // checked here; openTagCreator checks it before the creator opens.
                TagItem tag = new TagItem();
                tag.setSelected(true);
                tag.setName(name);
                tag.setColor(MoLiaoManager.getInstance().formatName(name));
                selectedTags.add(name);
                selectedAdapter.addData(0, tag);
                // 更新已添加数量
                updateSelectedCount();
                break;
        }
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        backView = findViewById(R.id.iv_return);
        myPartyText = findViewById(R.id.tv_my_party);
        tagRecycler = findViewById(R.id.rv_sign);
        selectedRecycler = findViewById(R.id.rv_had_sign);
        selectedCountText = findViewById(R.id.tv_had_add);
        addSignText = findViewById(R.id.tv_add_my_sign);

        // Back closes without saving; only the tv_my_party view saves.
        backView.setOnClickListener(view -> finish());
        myPartyText.setOnClickListener(view -> {
            saveTags(selectedTags);
        });
        addSignText.setOnClickListener(view -> openTagCreator(view));

        // Both adapters are built before loadUserTags because its subscriber fills both of them.
        initCandidateList();
        initSelectedList();
        loadUserTags();
    }

    private void openTagCreator(View view) {
        // Uses the same 10-tag limit as a candidate tap, so the creator is not opened when the
        // selection is already full.
        if (selectedTags.size() >= 10) {
            ServiceLocator.getInstance(ErrorHandler.class).info(StringFormatter.format(
                    getString(R.string.app_modify_user_sign_tag_limit), 10));
            return;
        }
        AppRouter.getInstance().openCommonModify(this, 8, REQUEST_CODE,
                getString(R.string.app_modify_user_sign_tag_create), null);
    }

    /**
     * Returns at once when no self profile is available. The user's stored tags are parsed and
     * their names added to selectedTags, and each catalogue tag becomes an item marked selected
     * when its name is among those names. Names left over are custom tags: they go into extraTags
     * and are placed, already selected, before the shuffled catalogue items. For example,
     * catalogue A, B, C and stored B, X give selectedTags [B, X] and extraTags [X]. After the
     * split, the candidates are A and C in shuffled order and the selected list is X then B.
     */
    private void loadUserTags() {
        SelfInfo.SelfProfile profile = SelfUserManager.getInstance().getSelfInfo();
        if (profile == null) {
            return;
        }
        UserDataManager.getInstance().getExtendInfosWithFallback(Collections.singletonList(profile.getUserId()))
                .map(userExtendInfoLst -> {
                    List<MoLiaoUserTagsBean.TagBean> allTags = MoLiaoManager.getInstance().getUserTags().getTags();
                    List<TagItem> lists = new ArrayList<>(allTags.size());
                    List<TagItem> tmp = null;
                    // Only the first entry is read, since the request asks for a single user id; a
                    // null entry means there are no stored tags.
                    if (userExtendInfoLst.get(0) != null) {
                        tmp = TagParser.parse(userExtendInfoLst.get(0).getTags());
                    }
                    // Collects the catalogue names that are also selected; it is used only to tell
                    // catalogue tags from custom ones in the loop below.
                    List<String> uselesses = new ArrayList<>();
                    if (tmp != null) {
                        for (TagItem c : tmp) {
                            selectedTags.add(c.getName());
                        }
                    }

                    for (MoLiaoUserTagsBean.TagBean t : allTags) {
                        TagItem xt = new TagItem();
                        xt.setName(t.getName());
                        xt.setColor(t.getColor());
                        // 是否已选中
                        if (selectedTags.contains(t.getName())) {
                            xt.setSelected(true);
                            // 标记实际有用的标签
                            uselesses.add(t.getName());
                        } else {
                            xt.setSelected(false);
                        }
                        lists.add(xt);
                    }

                    for (String str : selectedTags) {
                        if (!uselesses.contains(str))
                            extraTags.add(str);
                    }

                    // The shuffle happens before custom tags are prepended, so custom tags always
                    // lead the selected list while the catalogue order varies from visit to visit.
                    Collections.shuffle(lists);
                    if (extraTags.size() > 0) {
                        List<TagItem> tmpList = new ArrayList<>(extraTags.size());
                        for (String str : extraTags) {
                            TagItem xt = new TagItem();
                            xt.setSelected(true);
                            xt.setName(str);
                            xt.setColor(MoLiaoManager.getInstance().formatName(str));
                            tmpList.add(xt);
                        }
                        lists.addAll(0, tmpList);
                    }
                    return lists;
                })
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.from(ModifyUserSignActivity.this)))
                .subscribe(tagList -> {
                    // The merged list is split by the selected flag: h1 feeds the candidate list
                    // and h2 the selected list.
                    List<TagItem> h1 = new ArrayList<>();
                    List<TagItem> h2 = new ArrayList<>();
                    for (TagItem t : tagList) {
                        if (t.isSelected()) {
                            h2.add(t);
                        } else {
                            h1.add(t);
                        }
                    }
                    candidateAdapter.setList(h1);
                    selectedAdapter.setList(h2);
                    selectedCountText.setText(StringFormatter.format(
                            getString(R.string.app_modify_user_sign_had_add),
                            selectedTags.size(), 10));
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Sends the given names to SelfUserManager.updateTags. The emitted value is not inspected, so
     * any emission closes the screen, while an error goes to handleError and leaves the screen
     * open.
     */
    public final void saveTags(List<String> selectedTags) {
        SelfUserManager.getInstance().updateTags(selectedTags)
                .observeOn(SchedulerProvider.mainThread())
                .to(AutoDisposeHelper.autoDispose(LifecycleProvider.from(ModifyUserSignActivity.this)))
                .subscribe(success -> {
                    finish();
                }, ServiceLocator.getInstance(ErrorHandler.class)::handleError);
    }

    /**
     * Lays items out left to right, wrapping onto new lines, with each line starting at the left
     * edge.
     */
    public final FlexboxLayoutManager createFlexLayoutManager() {
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.canScrollVertically();
        manager.setFlexDirection(FlexDirection.ROW);  // 水平方向
        manager.setFlexWrap(FlexWrap.WRAP);           // 自动换行
        manager.setAlignItems(AlignItems.FLEX_START); // 垂直方向起点对齐
        manager.setJustifyContent(JustifyContent.FLEX_START); // 水平方向起点对齐
        manager.setAlignItems(AlignItems.FLEX_START);
        return manager;
    }

    public final void initSelectedList() {
        selectedAdapter = new BaseQuickAdapter<TagItem, BaseViewHolder>(R.layout.yonghubiaoqian) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, TagItem data) {
                // An item with no color only gets its name set. Otherwise it gets a filled rounded
                // background in its own color, with white text.
                TextView text = holder.getView(R.id.tv_user_sign);
                text.setText(data.getName());

                String label = data.getName();
                String color = data.getColor();
                if (color == null)
                    return;

                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(color));
                drawable.setCornerRadius(PixelUtils.dpToPx(25.0F));
                text.setBackground(drawable);
                text.setTextColor(Color.WHITE);
            }
        };

        // Deselecting clears the item's flag, removes the name from selectedTags and appends the
        // item to the end of the candidate list. The loop breaks on its first pass when the name
        // is present, so the move happens at most once. If the name is not in selectedTags, only
        // the flag is cleared and the item stays where it is.
        selectedAdapter.setOnItemClickListener((adapter, v, pos) -> {
            TagItem curr = selectedAdapter.getItem(pos);
            List<TagItem> lists = selectedAdapter.getData();
            curr.setSelected(false);
            for (int i=0; i<selectedTags.size(); i++) {
                if (selectedTags.contains(curr.getName())) {
                    selectedTags.remove(curr.getName());
                    selectedAdapter.remove(curr);
                    candidateAdapter.addData(curr);
                    break;
                }
            }

            // 更新已添加数量
            updateSelectedCount();
        });

        selectedRecycler.setLayoutManager(createFlexLayoutManager());
        selectedRecycler.setAdapter(selectedAdapter);

    }

    public final void initCandidateList() {
        candidateAdapter = new BaseQuickAdapter<TagItem, BaseViewHolder>(R.layout.yonghubiaoqian) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, TagItem data) {
                TextView text = holder.getView(R.id.tv_user_sign);
                text.setText(data.getName());

                // Selected items use their own color with white text, and unselected ones a fixed
                // light background with grey text. In both branches a null color leaves the view
                // unstyled.
                if (data.isSelected()) {
                    String label = data.getName();
                    String color = data.getColor();
                    if (color != null) {
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(Color.parseColor(color));
                        drawable.setCornerRadius(PixelUtils.dpToPx(25.0F));
                        text.setBackground(drawable);
                        text.setTextColor(Color.WHITE);
                    }
                } else {
                    String label = data.getName();
                    String color = data.getColor();
                    if (color != null) {
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setColor(Color.parseColor("#F4F4F9"));
                        drawable.setCornerRadius(PixelUtils.dpToPx(25.0F));
                        text.setBackground(drawable);
                        text.setTextColor(Color.parseColor("#6C6C6C"));
                    }
                }
            }
        };

        // A tap when 10 names are already selected only shows the limit message. Otherwise the
        // item is flagged, its name is added to selectedTags, and it moves to the end of the
        // selected list.
        candidateAdapter.setOnItemClickListener((adapter, v, pos) -> {
            TagItem curr = candidateAdapter.getItem(pos);
            List<TagItem> lists = candidateAdapter.getData();
            // 判断用户最多选10个标签
            if (selectedTags.size() >= 10) {
                ServiceLocator.getInstance(ErrorHandler.class).info(StringFormatter.format(
                        getString(R.string.app_modify_user_sign_tag_limit), 10));
                return;
            }
            curr.setSelected(true);
            selectedTags.add(curr.getName());
            candidateAdapter.remove(curr);
            selectedAdapter.addData(curr);

            // 更新已添加数量
            updateSelectedCount();
        });

        tagRecycler.setLayoutManager(createFlexLayoutManager());
        tagRecycler.setAdapter(candidateAdapter);

    }

    /**
     * Shows the selected count against the fixed maximum of 10, so three tags give the values 3
     * and 10.
     */
    public final void updateSelectedCount() {
        selectedCountText.setText(StringFormatter.format(getString(R.string.app_modify_user_sign_had_add),
                selectedTags.size(), 10));
    }

}
