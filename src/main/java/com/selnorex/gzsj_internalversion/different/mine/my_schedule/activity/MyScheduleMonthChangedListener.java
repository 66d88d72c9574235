/*
 * Reloads schedule markers when the calendar pages to another month by passing the new year and
 * month to eventDecorator.loadMonth.
 */
package com.selnorex.gzsj_internalversion.different.mine.my_schedule.activity;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

class MyScheduleMonthChangedListener implements OnMonthChangedListener {
        final My_Shedule_Activity activity;

        MyScheduleMonthChangedListener(My_Shedule_Activity activity) {this.activity = activity;}

        @Override
        public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // CalendarDay months are counted from 0 here, so 1 is added; for example, March
                // arrives as 2 and loadMonth receives 3.
                activity.eventDecorator.loadMonth(date.getYear(), (date.getMonth() + 1));
        }
}
