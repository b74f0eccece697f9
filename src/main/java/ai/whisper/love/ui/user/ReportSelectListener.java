/*
 * Passes a report category picked from an XPopup selection list to JuBaoAct. The chosen text is
 * stored as the selected reason and shown in the category label.
 */
package ai.whisper.love.ui.user;

import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSelectListener;

public class ReportSelectListener implements OnSelectListener {
    public final JuBaoAct activity;

    public ReportSelectListener(JuBaoAct juBaoAct) {
        this.activity = juBaoAct;
    }

    @Override // com.lxj.xpopup.interfaces.OnSelectListener
    public void onSelect(int i, String str) {
        JuBaoAct.setSelectedReason(this.activity, str);
        TextView categoryText = JuBaoAct.getCategoryText(this.activity);
        categoryText.setText(str);
    }
}
