/*
 * Wraps a single-argument callback as a click listener, with type deciding what the callback
 * receives. Type 0 passes "MAIN", types 1 to 3 pass the clicked view, type 4 passes 0, and any
 * other value passes 1. The callback's return value is discarded.
 */
package app.callbacks;

import android.view.View;

import app.block.BlockPointEncouragementHolder;
import kotlin.jvm.functions.Function1;
import kr.alreto.app.activity.AlarmListActivity;
import kr.alreto.app.widget.RewardCardSelectView;

public final class UnitClickListener implements View.OnClickListener {

   public final Function1 callback;
   /**
    * Chosen at construction. For example, one callback used with type 4 on one button and type 5
    * on another can tell the buttons apart by 0 versus 1.
    */
   public final int type;

   @Override
   public final void onClick(View it) {
      switch (type) {
         case 0: {
            Function1 tabChangeUnit = this.callback;
            int alarmListValue = AlarmListActivity.DEFAULT_VALUE;
            tabChangeUnit.invoke("MAIN");
            break;
         }
         case 1: {
            Function1 unit = this.callback;
            int blockState = BlockPointEncouragementHolder.DEFAULT_STATE;
            // Types 1, 2 and 3 take the same path here, each handing over the clicked view.
            unit.invoke(it);
            break;
         }
         case 2: {
            Function1 unit = this.callback;
            int blockState = BlockPointEncouragementHolder.DEFAULT_STATE;
            unit.invoke(it);
            break;
         }
         case 3: {
            Function1 unit = this.callback;
            int blockState = BlockPointEncouragementHolder.DEFAULT_STATE;
            unit.invoke(it);
            break;
         }
         case 4: {
            Function1 confirmUnit = this.callback;
            int cardValue = RewardCardSelectView.defaultValue;
            confirmUnit.invoke(0);
            break;
         }
         default: {
            Function1 confirmUnit = this.callback;
            int cardValue = RewardCardSelectView.defaultValue;
            confirmUnit.invoke(1);
         }
      }

   }

    public UnitClickListener(Function1 callback, int type) {
        this.callback = callback;
        this.type = type;
    }
}
