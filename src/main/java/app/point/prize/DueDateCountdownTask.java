/*
 * Turns a fixed count of remaining seconds into a Korean countdown label and writes it to the
 * tv_due_date text view inside the holder's item view. All work happens in run, which reads only
 * the two fields set by the constructor.
 */
package app.point.prize;

import kotlin.jvm.internal.Intrinsics;
import kr.alreto.app.R;
import kr.alreto.app.widget.font.DefaultTextView;

public final class DueDateCountdownTask implements Runnable {
    public final long remainingSeconds;
    public final DueDateHolder holder;

    public DueDateCountdownTask(long remainingSeconds, DueDateHolder dueDateHolder) {
        this.remainingSeconds = remainingSeconds;
        this.holder = dueDateHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        long remaining = this.remainingSeconds;
        DueDateHolder dueDateHolder = this.holder;
        Intrinsics.checkNotNullParameter(dueDateHolder, "this$0");
        // Zero or fewer seconds shows the closed-entry message and stops, so the day, hour and
        // minute breakdown below runs only for positive counts.
        if (remaining <= 0) {
            ((DefaultTextView) dueDateHolder.itemView.findViewById(R.id.tv_due_date)).setText("마감된 응모입니다");
            return;
        }
        // Example: 90061 seconds gives 1501 minutes, 25 hours and 1 day, so the text is 1일 1시간 1분
        // 1초. Days, hours or minutes equal to zero are skipped, but seconds are always written.
        long abs = Math.abs(remaining);
        long totalMinutes = abs / 60;
        long totalHours = totalMinutes / 60;
        long days = totalHours / 24;
        String str = "";
        if (days > 0) {
            str = days + "일 ";
        }
        long hours = totalHours % 24;
        if (hours > 0) {
            str = str + hours + "시간 ";
        }
        long minutes = totalMinutes % 60;
        if (minutes > 0) {
            str = str + minutes + "분 ";
        }
        String text = str + abs % 60 + "초 ";
        ((DefaultTextView) dueDateHolder.itemView.findViewById(R.id.tv_due_date)).setText(remaining > 0 ? text + "남았습니다" : text + "지났습니다");
    }
}
