/*
 * Handles the buttons of the reply report screen by type. Types 0 and 1 close the screen, and any
 * other value checks the form and sends the report. A missing reason, or reason "4" with no
 * written text, shows a toast and sends nothing. Otherwise the reply's id, the reason and the text
 * go to ApiService.reportCysaBex, and the response is handled by CysaBexReportHandler.
 */
package app.callbacks;

import android.view.View;

import java.util.Objects;

import api.ApiService;
import api.ApiServiceProvider;
import api.ResponseHandler;
import app.binding.html.AppUtils;
import kr.alreto.app.activity.CysaBexReportActivity;
import kr.alreto.app.item.Reply;

public final class ReplyReportClickListener implements View.OnClickListener {

    public final CysaBexReportActivity activity;
    public final int type;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                CysaBexReportActivity activity = this.activity;
                int requestNone = CysaBexReportActivity.REQUEST_NONE;
                activity.finish();
                break;
            }
            case 1: {
                CysaBexReportActivity activity = this.activity;
                int requestNone = CysaBexReportActivity.REQUEST_NONE;
                activity.finish();
                break;
            }
            default: {
                CysaBexReportActivity activity = this.activity;
                int requestNone = CysaBexReportActivity.REQUEST_NONE;
                boolean empty = false;
                // A null reportSubject and an empty one both count as no reason chosen.
                if (activity.reportSubject == null || activity.reportSubject.length() == 0) {
                    empty = true;
                }

                if (empty) {
                    AppUtils.showToastWithDefaults(activity, "신고 사유를 선택해주세요", 0, 2);
                } else {
                    // Only reason "4" needs reportContent. For example, subject "2" with empty
                    // content is sent, while subject "4" with empty content is not.
                    if (Objects.equals(activity.reportSubject, "4")) {
                        empty = false;
                        if (activity.reportContent == null || activity.reportContent.length() == 0) {
                            empty = true;
                        }

                        if (empty) {
                            AppUtils.showToastWithDefaults(activity, "기타 신고 사유를 입력해주세요", 0, 2);
                            // break leaves the switch before the request below, so nothing is
                            // sent.
                            break;
                        }
                    }

                    ApiService apiService = ApiServiceProvider.INSTANCE.getApiService(activity);
                    // When no reply is set, null is sent as the reply id.
                    Reply reply = activity.reply;
                    // The response is passed to CysaBexReportHandler.
                    apiService.reportCysaBex(reply != null ? reply.getReplyId() : null, activity.reportSubject, activity.reportContent).enqueue(new ResponseHandler<>(new CysaBexReportHandler(activity)));
                }
            }
        }

    }

    public ReplyReportClickListener(CysaBexReportActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }
}
