/*
 * Shows a year, month and day wheel and keeps the day wheel's length in step with the chosen month
 * and year, so February offers 28 or 29 days and other months 30 or 31. At start the day list is
 * chosen from today's month and year. After that, the month and year listeners swap the day
 * adapter each time either wheel moves. The chosen values are kept as label strings in monthdata,
 * yeardata and daydata. Month length is found by comparing the month label with the months_big and
 * months_little lists, and February is the case that matches neither.
 */
package com.raldanex.app.activity.more;

import android.os.Message;

import com.lorlania.wuxianyuexi.R;
import com.ralrira.raldanex.my.MyBaseActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

//更改生日
public class Activity_updateBirthday extends MyBaseActivity {
	/**
	 * Year labels for 1991 through 2100, in wheel order, so year[wheel.getCurrentItem()] is the
	 * selected year.
	 */
	String[] year;
	String[] month;
	String[] day;
	/**
	 * day, day2, day3 and day4 hold 30, 31, 28 and 29 day labels; the day wheel is given whichever
	 * fits the month.
	 */
	String[] day2;
	String[] day3;
	String[] day4;
	/**
	 * Holds the selected year as a string that Integer.valueOf parses for the leap test; initUI
	 * overwrites this default before any listener reads it.
	 */
	String isrunnian = "2";
	String yearget = "1999";
	/**
	 * Compared as strings against the month labels: these are the 31-day months, months_little the
	 * 30-day ones, and any month in neither list is February.
	 */
	String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
	String[] months_little = { "4", "6", "9", "11" };

	@Override
	public void initUI() {
		setContentView(R.layout.timepicker);
		Calendar cal = Calendar.getInstance();
		int year1 = cal.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence month1 + 1 in the lookups below.
		int month1 = cal.get(Calendar.MONTH);
		int day1 = cal.get(Calendar.DATE);
		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);
		final WheelView wv_year = (WheelView) findViewById(R.id.year);
		final WheelView wv_month = (WheelView) findViewById(R.id.month);
		final WheelView wv_day = (WheelView) findViewById(R.id.day);
		// years 1991 to 2100
		int j = 1990;
		year = new String[110];
		for (int i = 0; i < 110; i++) {
			year[i] = String.valueOf(++j);

		}
		wv_year.setViewAdapter(new ArrayWheelAdapter<String>(
				Activity_updateBirthday.this, year));
		month = new String[12];
		for (int i = 0; i < 12; i++) {
			month[i] = String.valueOf(i + 1);
		}
		day = new String[30];
		for (int i = 0; i < 30; i++) {
			day[i] = String.valueOf(i + 1);
		}
		day2 = new String[31];
		for (int i = 0; i < 31; i++) {
			day2[i] = String.valueOf(i + 1);
		}
		day3 = new String[28];
		for (int i = 0; i < 28; i++) {
			day3[i] = String.valueOf(i + 1);
		}
		day4 = new String[29];
		for (int i = 0; i < 29; i++) {
			day4[i] = String.valueOf(i + 1);
		}
		wv_month.setViewAdapter(new ArrayWheelAdapter<String>(
				Activity_updateBirthday.this, month));
		// Example: in October month1 is 9, and "10" is in months_big, so the day wheel starts with
		// 31 days.
		if (list_big.contains(String.valueOf(month1 + 1))) {
			wv_day.setViewAdapter(new ArrayWheelAdapter<String>(
					Activity_updateBirthday.this, day2));
		} else if (list_little.contains(String.valueOf(month1 + 1))) {
			wv_day.setViewAdapter(new ArrayWheelAdapter<String>(
					Activity_updateBirthday.this, day));
		} else {
			// Gregorian leap rule: 2024 and 2000 are leap years, 1900 is not because it divides by
			// 100 but not by 400.
			if (((year1 % 4 == 0 && year1 % 100 != 0) || (year1 % 400 == 0))) {

				wv_day.setViewAdapter(new ArrayWheelAdapter<String>(
						Activity_updateBirthday.this, day4));
			} else {
				wv_day.setViewAdapter(new ArrayWheelAdapter<String>(
						Activity_updateBirthday.this, day3));
			}
		}
		// Read only after all three adapters are set, since each wheel index maps into the array
		// that matches it.
		monthdata = month[wv_month.getCurrentItem()];
		isrunnian = year[wv_year.getCurrentItem()];
		yeardata = year[wv_year.getCurrentItem()];
		daydata = day[wv_day.getCurrentItem()];
		// Choosing the month re-picks the day list; for February it uses isrunnian, so the year
		// wheel's last value decides 28 or 29.
		wv_month.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				monthdata = month[newValue];
				if (list_big.contains(monthdata)) {
					wv_day.setViewAdapter(new ArrayWheelAdapter<String>(
							Activity_updateBirthday.this, day2));

				} else if (list_little.contains(monthdata)) {
					wv_day.setViewAdapter(new ArrayWheelAdapter<String>(
							Activity_updateBirthday.this, day));

				} else {
					// Example: February with 1992 selected gives 1992 % 4 == 0 and 1992 % 100 ==
					// 4, so 29 days.
					if (((Integer.valueOf(isrunnian) % 4 == 0 && Integer
							.valueOf(isrunnian) % 100 != 0) || (Integer
							.valueOf(isrunnian) % 400 == 0))) {

						wv_day.setViewAdapter(new ArrayWheelAdapter<String>(
								Activity_updateBirthday.this, day4));
					} else {
						wv_day.setViewAdapter(new ArrayWheelAdapter<String>(
								Activity_updateBirthday.this, day3));
					}
				}
			}
		});
		// Choosing a year runs the same month-length choice again, because February's length
		// depends on the year as well as the month.
		wv_year.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				isrunnian = year[newValue];
				yeardata = year[newValue];
				if (list_big.contains(monthdata)) {
					wv_day.setViewAdapter(new ArrayWheelAdapter<String>(
							Activity_updateBirthday.this, day2));

				} else if (list_little.contains(monthdata)) {
					wv_day.setViewAdapter(new ArrayWheelAdapter<String>(
							Activity_updateBirthday.this, day));

				} else {
					if (((Integer.valueOf(isrunnian) % 4 == 0 && Integer
							.valueOf(isrunnian) % 100 != 0) || (Integer
							.valueOf(isrunnian) % 400 == 0))) {

						wv_day.setViewAdapter(new ArrayWheelAdapter<String>(
								Activity_updateBirthday.this, day4));
					} else {
						// Shows the selected year in a long toast before the day wheel falls back
						// to 28 days.
						showToatWithLong(String.valueOf(isrunnian));
						wv_day.setViewAdapter(new ArrayWheelAdapter<String>(
								Activity_updateBirthday.this, day3));
					}
				}
			}
		});
		wv_day.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// day2 holds all 31 days, so any selected index fits
				daydata = day2[newValue];
			}
		});
	}

	@Override
	public void regUIEvent() {

	}

	@Override
	public void undateUI(Message msg) {

	}

	/**
	 * Label strings for the current selection, such as "1999", "2" and "29", set in initUI and
	 * updated by the wheel listeners.
	 */
	String monthdata;
	String yeardata;
	String daydata;
}
