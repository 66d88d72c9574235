/*
 * Holds the text views of one day cell so they are looked up once and then reused, along with a
 * fixed reference to an EventDecorator.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.utils;

import android.widget.TextView;

/**
 * Description：类描述:装饰视图的ViewHolder
 */
class DayViewHolder{
    TextView dayText;

    TextView lunarText;
    TextView eventText;
    TextView markText;
    TextView extraText;

    final EventDecorator decorator;

    DayViewHolder(EventDecorator decorator){
        this.decorator=decorator;
    }
}
