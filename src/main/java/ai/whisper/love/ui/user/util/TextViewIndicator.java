/*
 * Page indicator for a banner that shows the current page as position over count, such as 3/5 for
 * index 2 of 5. It returns itself as the indicator view and asks not to be attached to the banner,
 * so it has to be placed in the layout separately.
 */
package ai.whisper.love.ui.user.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tormeria.StringFormatter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.Indicator;

public class TextViewIndicator extends AppCompatTextView implements Indicator {

    /**
     * Total page count last passed to onPageChanged, used as the denominator in onPageSelected.
     */
    public int currentPage;

    public TextViewIndicator(Context context) {
        super(context);
    }

    public TextViewIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        IndicatorConfig config = new IndicatorConfig();
        config.setAttachToBanner(false);
        return config;
    }

    @Override
    public void onPageChanged(int count, int position) {
        setText(StringFormatter.format("%d/%d", position + 1, count));
        currentPage = count;
        // One page hides the indicator; zero pages or more than one shows it.
        setVisibility(count == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Until onPageChanged has run once, the total shows as 0.
        setText(StringFormatter.format("%d/%d", position + 1, currentPage));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @NonNull
    @Override
    public View getIndicatorView() {
        return this;
    }
}
