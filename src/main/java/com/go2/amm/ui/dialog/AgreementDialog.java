/*
 * Shows a dialog whose text links to the user agreement and privacy policy screens. Closing it
 * exits the process, and confirming opens the guide screen. onCreateView builds the view with a
 * spannable string, and setUiBeforShow turns off dismissal by the back key and by outside taps, so
 * neither of those closes it.
 */
package com.go2.amm.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.go2.amm.R;
import com.go2.amm.tools.SpanUtils;
import com.go2.amm.ui.activity.AgreementActivity;
import com.go2.amm.ui.activity.GuideActivity;
import com.go2.amm.ui.activity.UserProtocolActivity;
import com.jess.arms.utils.ArmsUtils;

public class AgreementDialog extends BaseDialog<AgreementDialog> {

    public AgreementDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_agreement, null);
        TextView content = view.findViewById(R.id.tvContent);
        // Without LinkMovementMethod the ClickableSpans set below would be drawn but would not
        // respond to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // Each setForegroundColor and setClickSpan call applies to the segment appended just
        // before it, so only the two bracketed titles become blue, tappable links; the joining
        // text stays plain.
        CharSequence spanninfo = new SpanUtils()
                .append("您可阅读")
                .append("《用户协议》")
                .setForegroundColor(mContext.getResources().getColor(R.color.slidebutton_blue))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ArmsUtils.startActivity(UserProtocolActivity.class);
                    }
                })
                .append("和")
                .append("《隐私政策》")
                .setForegroundColor(mContext.getResources().getColor(R.color.slidebutton_blue))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        ArmsUtils.startActivity(AgreementActivity.class);
                    }
                })
                .append("了解详细信息，如您认可请点击“同意”开始接受我们的服务。")
                .create();
        content.setText(spanninfo);

        View iv_close = view.findViewById(R.id.iv_close);
        View tvConfirm = view.findViewById(R.id.tvConfirm);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // System.exit(0) ends the whole process instead of dismissing, so declining the
                // agreement closes the app.
                System.exit(0);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming starts the guide screen but does not call dismiss on this dialog.
                ArmsUtils.startActivity(GuideActivity.class);
            }
        });
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Both cancel paths are turned off here, so the close icon and the confirm button are the
        // exits from the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
