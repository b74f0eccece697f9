package ai.whisper.love.ui.user;

import android.widget.TextView;

import com.tormeria.zy5;

/**
 * Relays a picked report reason to JuBaoAct.
 */
public class ReportSelectListener implements zy5 {
    public final JuBaoAct activity;

    public ReportSelectListener(JuBaoAct juBaoAct) {
        this.activity = juBaoAct;
    }

    @Override // com.tormeria.zy5
    public void a(int i, String str) {
        JuBaoAct.setSelectedReason(this.activity, str);
        TextView categoryText = JuBaoAct.getCategoryText(this.activity);
        categoryText.setText(str);
    }
}
