/*
 * Shows one user's profile: basic info rows, personality tags, a remark row and a wall of received
 * gifts. onCreate reads the user id from the arguments. onViewCreated binds the views, builds the
 * three list adapters, fetches the remark once and loads the gift wall. onResume reloads the
 * profile by zipping the user with their extended info into bindUserInfo. Each request is observed
 * on the main thread, auto-disposed with the fragment's lifecycle, and sends errors to the shared
 * ErrorHandler.
 */
package com.tormeria;

import ai.whisper.center.db.entity.TUser;
import ai.whisper.center.db.entity.TUserExtendInfo;
import ai.whisper.center.repository.beans.GiftShopItemBean;
import ai.whisper.love.ui.widget.ChildClickableLinearLayout;
import ai.whisper.love.ui.widget.InputDialog;
import ai.whisper.uisp.util.ImageLoader;
import ai.whisper.uisp.util.SpanUtils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lychat.love.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class UserDataFragment extends BaseFragment {

	/**
	 * Argument key for the user id; newInstance and onCreate use the same literal, so these must
	 * stay equal.
	 */
	public static final String ARG_USER_ID = "user_id";
	/**
	 * Tag for the gift detail dialog, matching the literal that showGiftDetail both looks up and
	 * shows under.
	 */
	public static final String GIFT_DETAIL_DIALOG_TAG = "show_gift_detail_dialog";
	/**
	 * Set once in onCreate from the arguments; every request and each self-profile check compares
	 * against it.
	 */
	public long userId;
	@Nullable
	public TextView signText;
	@Nullable
	public LinearLayout remarkLayout;
	@Nullable
	public RecyclerView baseInfoList;
	@Nullable
	public TextView personalitySignText;
	@Nullable
	public RecyclerView personalitySignList;
	@Nullable
	public LinearLayout personalitySignLayout;
	@Nullable
	public ChildClickableLinearLayout baseInfoLayout;
	@Nullable
	public RecyclerView giftWallList;
	@Nullable
	public TextView giftWallTitleView;
	@Nullable
	public TextView remarkView;
	/**
	 * The adapters are created in onViewCreated, which runs before onResume, so loadUserProfile
	 * and bindUserInfo can rely on them.
	 */
	public QuickAdapter<BaseInfoItem, BaseViewHolder> baseInfoAdapter;
	public QuickAdapter<TagItem, BaseViewHolder> personalitySignAdapter;
	public QuickAdapter<GiftWall.Item, BaseViewHolder> giftWallAdapter;
	/**
	 * Reused for every bind: bindUserInfo clears it and refills it before handing it to the base
	 * info adapter.
	 */
	@NonNull
	public final List<BaseInfoItem> baseInfoItems = new ArrayList();

	@Override
	public int getLayoutId() {
		return R.layout.app_fragment_user_data;
	}

	@Nullable
	@Override
	public View getImmersionTargetView() {
		return null;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requireArguments throws when no arguments were set, so the fragment must be built
		// through newInstance or given the same key.
		this.userId = requireArguments().getLong("user_id");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the foreground, so the profile and the remark are fetched again
		// each time.
		this.loadUserProfile();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.signText = (TextView) findView(R.id.tv_user_sign);
		LinearLayout llUserSignTxt = (LinearLayout) findView(R.id.ll_user_sign_txt);
		this.remarkLayout = (LinearLayout) findView(R.id.ll_user_remark_txt);
		this.baseInfoList = (RecyclerView) findView(R.id.rv_user_base_info);
		this.personalitySignText = (TextView) findView(R.id.tv_personality_sign);
		this.baseInfoLayout = (ChildClickableLinearLayout) findView(R.id.ll_user_base_info);
		this.personalitySignList = (RecyclerView) findView(R.id.rv_personality_sign);
		this.personalitySignLayout = (LinearLayout) findView(R.id.ll_personality_sign);
		this.giftWallList = (RecyclerView) findView(R.id.rv_red_gift);
		this.giftWallTitleView = (TextView) findView(R.id.tv_gift_wall_title);
		this.remarkView = (TextView) findView(R.id.tv_user_remark);
		this.baseInfoLayout.setChildClickable(false);
		baseInfoLayout.setOnClickListener(new BaseInfoClickListener());
		this.remarkLayout.setOnClickListener(new RemarkClickListener(this));
		// Fetches the remark once, when the view is created, and a null result leaves the text as
		// it is. loadUserProfile refetches the remark for other users' profiles and clears it when
		// it is empty.
		UserInfoService.getInstance()
				.getUserRemark(userId)
				.observeOn(SchedulerProvider.mainThread())
				.to(AutoDisposeHelper.autoDisposable(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe(userRemarkBean -> {
					if (userRemarkBean != null) {
						remarkView.setText(userRemarkBean.getContext());
					}
				}, ServiceLocator.getInstance(ErrorHandler.class)::handle);
		// Each base info row is one spanned text: two spaces and the title in one color, then a
		// space and the content in another. A row with a non-null title and a non-zero icon gets
		// the icon image in front, so title Age and content 25 read as the image followed by "
		// Age 25".
		this.baseInfoAdapter = new QuickAdapter<BaseInfoItem, BaseViewHolder>(R.layout.yonghubiaoqian) {
			@Override
			@SuppressLint("UseCompatLoadingForDrawables")
			public void convert(@NonNull final BaseViewHolder holder, BaseInfoItem item) {
				if (item != null && item.getTitle() != null && item.getIcon() != 0) {
					SpanUtils.with((TextView) holder.getView(R.id.tv_user_sign)).appendImage(item.getIcon(), 1).append("  " + item.getTitle()).setForegroundColor(Color.parseColor("#838A9E")).append(" " + item.getContent()).setForegroundColor(Color.parseColor("#242A38")).create();
				} else {
					SpanUtils.with((TextView) holder.getView(R.id.tv_user_sign)).append("  " + item.getTitle()).setForegroundColor(Color.parseColor("#838A9E")).append(" " + item.getContent()).setForegroundColor(Color.parseColor("#242A38")).create();
				}
				Objects.toString(item);
			}
		};
		// Flex settings of 0, 1, 0 and 0 mean row direction, wrapping, and items packed at the
		// start, so rows flow left to right and break onto new lines as needed.
		final FlexboxLayoutManager manager = new FlexboxLayoutManager(this.requireContext());
		manager.canScrollVertically();
		manager.setFlexDirection(0);
		manager.setFlexWrap(1);
		manager.setAlignItems(0);
		manager.setJustifyContent(0);
		manager.setAlignItems(0);
		this.baseInfoList.setLayoutManager(manager);
		this.baseInfoList.setAdapter(this.baseInfoAdapter);
		// Each tag is colored with its own color string: the text uses it in full, and the rounded
		// background uses it at alpha 18 out of 255. Color.parseColor throws on a string it cannot
		// read, so tag colors must be valid color strings.
		this.personalitySignAdapter = new QuickAdapter<TagItem, BaseViewHolder>(R.layout.yonghubiaoqian) {
			@Override
			public void convert(@NonNull BaseViewHolder holder, TagItem tag) {
				TextView tagView = (TextView) holder.getView(R.id.tv_user_sign);
				tagView.setText(tag.getName());
				GradientDrawable background = new GradientDrawable();
				background.setColor(Color.parseColor(tag.getColor()));
				background.setCornerRadius(PixelUtils.dpToPx(25.0F));
				background.setAlpha(18);
				tagView.setBackground(background);
				tagView.setTextColor(Color.parseColor(tag.getColor()));
			}
		};
		final FlexboxLayoutManager manager2 = new FlexboxLayoutManager(this.requireContext());
		manager2.canScrollVertically();
		manager2.setFlexDirection(0);
		manager2.setFlexWrap(1);
		manager2.setAlignItems(0);
		manager2.setJustifyContent(0);
		manager2.setAlignItems(0);
		this.personalitySignList.setLayoutManager(manager2);
		this.personalitySignList.setAdapter(this.personalitySignAdapter);
		this.giftWallList.setLayoutManager(new GridLayoutManager(this.requireActivity(), 4));
		(this.giftWallAdapter = new QuickAdapter<GiftWall.Item, BaseViewHolder>(R.layout.app_item_gift_wall) {
			@Override
			public void convert(@NonNull final BaseViewHolder holder, final GiftWall.Item item) {
				// An item without a gift returns before any text, image or style is set.
				ImageView giftIcon = (ImageView) holder.getView(R.id.iv_gift);
				if (item.getGift() == null) {
					return;
				}
				holder.setText(R.id.tv_gift_name, item.getGift().getName());
				// The count is shown with a leading x, so a count of 3 reads x3.
				holder.setText(R.id.tv_gift_num, StringFormatter.format("x%d", new Object[]{item.getCount()}));
				ImageLoader.getInstance().loadImagePlaceholder(this.getContext(), item.getGift().getIcon(), giftIcon, 0, null);
				// Both branches set icon style, alpha, name color and count visibility, because
				// recycled holders keep whatever the last bound item left there. A count of 0
				// shows the icon at 30 percent opacity and hides the count.
				if (item.getCount() == 0) {
					ImageViewStyler.apply(giftIcon, 3);
					giftIcon.setAlpha(0.3F);
					holder.setTextColor(R.id.tv_gift_name, Color.parseColor("#999999"));
					holder.setVisible(R.id.tv_gift_num, false);
				} else {
					ImageViewStyler.apply(giftIcon, 0);
					giftIcon.setAlpha(1.0F);
					holder.setTextColor(R.id.tv_gift_name, Color.parseColor("#333333"));
					holder.setVisible(R.id.tv_gift_num, true);
				}

			}
		}).setOnItemClickListener((adapter, itemView, position) -> {
			// A tap fetches the full gift record by its id behind a loading dialog. doFinally
			// dismisses the dialog whether the request succeeds, fails or is disposed, and the
			// first returned gift opens the detail dialog with the item's count.
			GiftWall.Item item = this.giftWallAdapter.getItem(position);
			ServiceLocator.getInstance(LoadingDialog.class).show();
			UserRepository.getInstance().getGiftsByIds(Collections.singletonList(item.getGift().getGiftId())).observeOn(SchedulerProvider.mainThread()).doFinally(() -> ServiceLocator.getInstance(LoadingDialog.class).dismiss()).to(AutoDisposeHelper.autoDisposable(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY))).subscribe(gifts -> {
				this.showGiftDetail(gifts.get(0), (int) item.getCount());
			}, ServiceLocator.getInstance(ErrorHandler.class)::handle);
		});
		this.giftWallList.setAdapter(this.giftWallAdapter);

		// Loaded after the gift adapter is attached, so the result has an adapter to fill.
		this.loadGiftWall();
	}

	/**
	 * Rebuilds the base info rows in a fixed order: age, job, hometown, city, height, weight,
	 * body, charm part, yearly income, education, love state and heart-beat type. Each row is
	 * added only when its source value is non-null. Tags are handled after the rows are pushed to
	 * the adapter.
	 */
	private void bindUserInfo(@NonNull Pair<TUser, List<TUserExtendInfo>> profile) {

		TUser userInfo = profile.first;
		this.baseInfoItems.clear();
		BaseInfoItem item;
		if (userInfo.getBirthday() != null) {
			item = new BaseInfoItem();
			item.setTitle(this.getString(R.string.app_user_home_user_age));
			item.setIcon(R.mipmap.app_birthday);
			item.setContent(StringFormatter.format(this.getString(R.string.app_common_format_age), userInfo.getAge()));
			this.baseInfoItems.add(item);
		}

		if (userInfo.getJob() != null) {
			item = new BaseInfoItem();
			item.setTitle(this.getString(R.string.app_user_home_user_job));
			item.setIcon(R.mipmap.app_zhiye);
			item.setContent(userInfo.getJob());
			this.baseInfoItems.add(item);
		}

		// Only the first extended info entry is read, since loadUserProfile requests exactly one
		// user id.
		List<TUserExtendInfo> extendInfos = (List) profile.second;
		TUserExtendInfo extendInfo = extendInfos.get(0);
		if (extendInfo != null) {
			if (extendInfo != null && extendInfo.getHometown() != null) {
				item = new BaseInfoItem();
				item.setTitle(this.getString(R.string.app_user_home_user_hometown));
				item.setIcon(R.mipmap.ic_adress);
				item.setContent(extendInfo.getHometown());
				this.baseInfoItems.add(item);
			}

			// The city is only listed when the viewer's gender is 0
			TUser selfUser = SelfUserManager.getInstance().getSelfUser();
			if (selfUser != null && selfUser.getGender() == 0 && extendInfo.getCity() != null) {
				BaseInfoItem cityItem = new BaseInfoItem();
				cityItem.setTitle(this.getString(R.string.app_user_home_user_city));
				cityItem.setIcon(R.mipmap.ic_adress);
				cityItem.setContent(extendInfo.getCity());
				this.baseInfoItems.add(cityItem);
			}

			// Height and the rows after it come from the attributes field parsed by TagParser; a
			// null parse result adds none of them.
			UserTags attributes = TagParser.parseAttributes(extendInfo.getAttributes());
			if (attributes != null) {
				if (attributes.getHeight() != null) {
					BaseInfoItem heightItem = new BaseInfoItem();
					heightItem.setTitle(this.getString(R.string.app_user_home_user_height));
					heightItem.setIcon(R.mipmap.app_height);
					heightItem.setContent(attributes.getHeight().getName());
					this.baseInfoItems.add(heightItem);
				}

				if (attributes.getWeight() != null) {
					BaseInfoItem weightItem = new BaseInfoItem();
					weightItem.setTitle(this.getString(R.string.app_user_home_user_weight));
					weightItem.setIcon(R.mipmap.app_weight);
					weightItem.setContent(attributes.getWeight().getName());
					this.baseInfoItems.add(weightItem);
				}

				if (attributes.getBody() != null) {
					BaseInfoItem bodyItem = new BaseInfoItem();
					bodyItem.setTitle(this.getString(R.string.app_user_home_user_body));
					bodyItem.setContent(attributes.getBody().getName());
					this.baseInfoItems.add(bodyItem);
				}

				if (attributes.getCharmPart() != null) {
					BaseInfoItem charmPartItem = new BaseInfoItem();
					charmPartItem.setTitle(this.getString(R.string.app_user_home_user_charm_part));
					charmPartItem.setContent(attributes.getCharmPart().getName());
					this.baseInfoItems.add(charmPartItem);
				}

				if (attributes.getYearIncome() != null) {
					BaseInfoItem incomeItem = new BaseInfoItem();
					incomeItem.setTitle(this.getString(R.string.app_user_home_user_year_income));
					incomeItem.setIcon(R.mipmap.app_dollar);
					incomeItem.setContent(attributes.getYearIncome().getName());
					this.baseInfoItems.add(incomeItem);
				}

				if (attributes.getEducation() != null) {
					BaseInfoItem educationItem = new BaseInfoItem();
					educationItem.setTitle(this.getString(R.string.app_user_home_user_education));
					educationItem.setIcon(R.mipmap.app_vector);
					educationItem.setContent(attributes.getEducation().getName());
					this.baseInfoItems.add(educationItem);
				}

				if (attributes.getLoveState() != null) {
					BaseInfoItem loveStateItem = new BaseInfoItem();
					loveStateItem.setTitle(this.getString(R.string.app_user_home_user_love_state));
					loveStateItem.setIcon(R.mipmap.app_my_self_love);
					loveStateItem.setContent(attributes.getLoveState().getName());
					this.baseInfoItems.add(loveStateItem);
				}

				if (attributes.getHeartBeatType() != null) {
					BaseInfoItem heartBeatItem = new BaseInfoItem();
					// The heart-beat title depends on the viewed user's gender, where 0 picks the
					// heart_my_beat_type string, while the city row checks the viewer's gender.
					heartBeatItem.setTitle(this.getString(userInfo.getGender() == 0 ? R.string.app_mine_edit_info_heart_my_beat_type : R.string.app_mine_edit_info_heart_beat_type));
					heartBeatItem.setContent(attributes.getHeartBeatType().getName());
					this.baseInfoItems.add(heartBeatItem);
				}
			}
		}

		// The rebuilt list is pushed on every bind, even when no row was added.
		this.baseInfoAdapter.setList(this.baseInfoItems);
		// The tag section is shown only when the raw tags are non-empty and parse into at least
		// one tag. Any other case, including missing extended info, hides the whole section.
		if (extendInfo != null && extendInfo.getTags() != null && !extendInfo.getTags().isEmpty()) {
			List<TagItem> tags = TagParser.parseTags(extendInfo.getTags());
			if (tags != null && tags.size() > 0) {
				this.personalitySignLayout.setVisibility(View.VISIBLE);
				this.personalitySignAdapter.setList(tags);

			} else {
				this.personalitySignLayout.setVisibility(View.GONE);
			}
		} else {
			this.personalitySignLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * zip waits for both the user and the extended info. If either fails, the error goes to the
	 * ErrorHandler, bindUserInfo does not run and the previous rows stay in place.
	 */
	private void loadUserProfile() {
		Single2.<TUser, List<TUserExtendInfo>, Pair<TUser, List<TUserExtendInfo>>>zip(
						UserInfoService.getInstance().getUserOrThrow(this.userId),
						UserInfoService.getInstance().getExtendInfosByServer(Collections.singletonList(this.userId)),
						Pair::new)
				.observeOn(SchedulerProvider.mainThread())
				.to(AutoDisposeHelper.autoDisposable(LifecycleProvider.scope(this)))
				.subscribe(profile -> {

					this.bindUserInfo(profile);
				}, ServiceLocator.getInstance(ErrorHandler.class)::handle);
		TUser user = SelfUserManager.getInstance().getSelfUser();
		// The remark row is hidden on the user's own profile
		if (user == null || this.userId != user.getUserId()) {
			// The remark is refetched on each resume, and a missing or empty remark clears the
			// text so an old remark does not stay on screen.
			UserInfoService.getInstance()
					.getUserRemark(this.userId)
					.observeOn(SchedulerProvider.mainThread())
					.to(AutoDisposeHelper.autoDisposable(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
					.subscribe(userRemarkBean -> {
						if (userRemarkBean != null && !StringUtils5.isEmpty(userRemarkBean.getContext())) {
							remarkView.setText(userRemarkBean.getContext());
						} else {
							remarkView.setText("");
						}
					}, ServiceLocator.getInstance(ErrorHandler.class)::handle);
			this.remarkLayout.setVisibility(View.VISIBLE);
		} else {
			this.remarkLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads the gift wall, keeps only items with a count above zero, and hides both the title and
	 * the grid when none remain.
	 */
	private void loadGiftWall() {
		UserInfoService.getInstance()
				.getGiftWall(this.userId)
				.map(giftWall -> {
					// Only gifts that were received at least once are listed
					List<GiftWall.Item> items = giftWall.getItems();
					List<GiftWall.Item> receivedItems = new ArrayList<>();
					for (GiftWall.Item item : items) {
						// For counts 3, 0 and 1, the two items with 3 and 1 are kept in their
						// original order.
						if (item.getCount() > 0) {
							receivedItems.add(item);
						}
					}
					return receivedItems;
				})
				.observeOn(SchedulerProvider.mainThread())
				.to(AutoDisposeHelper.autoDisposable(LifecycleProvider.scopeUntil(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe(items -> {
					this.giftWallAdapter.setList(items);
					int size = items.size();
					// Visibility 0 is View.VISIBLE and 8 is View.GONE, so an empty wall takes no
					// space.
					this.giftWallTitleView.setVisibility(size > 0 ? 0 : 8);
					this.giftWallList.setVisibility(size > 0 ? 0 : 8);
				}, ServiceLocator.getInstance(ErrorHandler.class)::handle);
	}

	private void showGiftDetail(GiftShopItemBean gift, int count) {
		// A dialog already present under the tag blocks a second one, for example when two quick
		// taps each finish a gift request. showNow adds the dialog at once, so the next lookup
		// finds it.
		if (this.requireActivity().getSupportFragmentManager().findFragmentByTag("show_gift_detail_dialog") == null) {
			TUser selfUser = SelfUserManager.getInstance().getSelfUser();
			boolean isSelf;
			// isSelf is true only when SelfUserManager returns a user whose id equals the
			// profile's id.
			if (selfUser != null && this.userId == selfUser.getUserId()) {
				isSelf = true;
			} else {
				isSelf = false;
			}

			GiftDetailDialog.newInstance(0, count, gift, this.userId, isSelf, false).showNow(this.requireActivity().getSupportFragmentManager(), "show_gift_detail_dialog");
		}
	}

	public static UserDataFragment newInstance(long userId) {
		UserDataFragment fragment = new UserDataFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("user_id", userId);
		fragment.setArguments(bundle);
		return fragment;
	}

	public static TextView getRemarkView(UserDataFragment fragment) {
		return fragment.remarkView;
	}

	public static long getUserId(UserDataFragment fragment) {
		return fragment.userId;
	}

	/**
	 * Opens an input dialog on the parent fragment manager; its result goes to a
	 * RemarkInputListener bound to this fragment.
	 */
	public static void showRemarkDialog(UserDataFragment fragment, View view) {
		InputDialog dialog = new InputDialog();
		dialog.setTitle("\u4fee\u6539\u5907\u6ce8");
		dialog.setListener(new RemarkInputListener(fragment));
		dialog.show(fragment.getParentFragmentManager(), "MyInputDialog1");
	}

	public static void onBaseInfoClick(View view) {}
}
