/*
 * Charts the selected technician's work orders. There is one column per mobile status that is
 * flagged for the chart and has at least one order. Each column is split into one sub-column per
 * priority, colored with that priority's color code, and a horizontal legend lists those colors.
 * Each count comes from SupervisorWorkOrder.getSupervisorWorkOrdersCount, whose content is cast to
 * a String and parsed as an int. The statuses list is filled in the same order as the columns, so
 * a touched column maps back to its status. A touched sub-column builds an OData-style $filter for
 * that technician, priority and status, then opens SupervisorViewActivity with it. The class also
 * holds builders for a single-value column chart and for a line chart by priority.
 */
package com.jalvetro.myjobcard.UI.team.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.supervisor.SupervisorViewActivity;
import com.jalvetro.myjobcard.adpater.LegendListViewAdapter;
import com.jalvetro.myjobcard.types.SupervisorWorkOrder;
import com.jalvetro.myjobcard.types.TeamMember;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public class TeamOverviewFragment extends BaseFragment {
    private View rootView;
    private ColumnChartView columnChart;
    private ColumnChartData columnChartData;
    private LineChartView lineChart;
    private LineChartData lineChartData;
    private ArrayList<AppSettings.MobileStatus> statuses;
    private TeamMember teamMember;
    private RecyclerView legendListView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The member is read once at creation, and every count query below uses its
            // technician.
            teamMember = TeamMember.getCurrentSelectedMember();

        } catch (Exception e) {
            DliteLogger.WriteLog(TeamOverviewFragment.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.team_overview, container, false);
            columnChart = (ColumnChartView) rootView.findViewById(R.id.chart_column);
            legendListView = (RecyclerView) rootView.findViewById(R.id.legendListView);
            // A horizontal layout makes the legend entries run in a single row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            legendListView.setLayoutManager(layoutManager);

            // onCreateView calls only the per-priority column builder.
            generateSubColumnData();

        } catch (Exception e) {
            DliteLogger.WriteLog(TeamOverviewFragment.class, AppSettings.LogLevel.Error, e.getMessage());
        }
        return rootView;
    }

    /**
     * Builds one column per shown status with a single value, the total count, drawn in a color
     * from ChartUtils.pickColor. The columns and statuses lists are filled in step.
     */
    private void generateColumnData() {
        try {
            List<AxisValue> axisValues = new ArrayList<AxisValue>();
            List<Column> columns = new ArrayList<Column>();
            statuses = new ArrayList<AppSettings.MobileStatus>();
            int index = 0;
            for (AppSettings.MobileStatus status : AppSettings.MobileStatus.values()) {
                if (status.isShowOnChart()) {
                    // null is passed in the priority slot, where generateSubColumnData passes each
                    // priority's value. A non-numeric result throws NumberFormatException, which
                    // is logged, and the chart is then left unset.
                    int values = Integer.valueOf((String) SupervisorWorkOrder.getSupervisorWorkOrdersCount(status, null, teamMember.getTechnician()).Content());
                    // A status with zero orders gets no column and no axis label, so index counts
                    // only the shown columns. For example, if the first flagged status has 0
                    // orders, the next shown status gets index 0.
                    if (values > 0) {
                        List<SubcolumnValue> subcolumnValues = new ArrayList<SubcolumnValue>();
                        subcolumnValues.add(new SubcolumnValue(values, ChartUtils.pickColor()));
                        axisValues.add(new AxisValue(index).setLabel(status.getMobileStatusDesc()));
                        columns.add(new Column(subcolumnValues).setHasLabels(true));
                        // Keeps statuses aligned with the columns, because the touch listener
                        // looks up statuses by column index.
                        statuses.add(status);
                        index++;
                    }
                }

            }

            columnChartData = new ColumnChartData(columns);

            columnChartData.setAxisXBottom(new Axis(axisValues).setHasLines(true).setName("(Status)")
                    .setTextColor(getResources().getColor(R.color.ods_black))
                    .setTextSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, 14)));
            columnChartData.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(2).setName(getString(R.string.teamlblNumWo))
                    .setTextColor(getResources().getColor(R.color.ods_black))
                    .setTextSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, 14)));
            // Columns fill 75% of each slot's width.
            columnChartData.setFillRatio(0.75f);

            columnChart.setColumnChartData(columnChartData);
            columnChart.setOnValueTouchListener(new ColumnChartValueTouchListener());

            // Enable value selection and disable zooming.
            columnChart.setValueSelectionEnabled(true);
            columnChart.setZoomEnabled(false);

        } catch (Exception e) {
            DliteLogger.WriteLog(TeamOverviewFragment.class, AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    /**
     * Builds the chart that is shown. It adds a column for each flagged status with a nonzero
     * total and gives that column one sub-value per priority. It also tracks maxSize, the largest
     * single priority count, to size the y axis, then fills the legend.
     */
    private void generateSubColumnData() {
        int maxSize = 0;
        try {
            int index = 0;
            List<AxisValue> axisValues = new ArrayList<>();
            List<Column> columns = new ArrayList<>();
            statuses = new ArrayList<>();
            for (AppSettings.MobileStatus status : AppSettings.MobileStatus.values()) {
                if (status.isShowOnChart()) {
                    // The total count decides whether the status gets a column at all; the
                    // sub-values come from the separate per-priority counts below.
                    int values = Integer.valueOf((String) SupervisorWorkOrder.getSupervisorWorkOrdersCount(status, null, teamMember.getTechnician()).Content());
                    if (values > 0) {
                        // One sub-column per priority
                        List<SubcolumnValue> subColumnValues = new ArrayList<>();
                        // Sub-columns follow the order of Priorities.values(), and both the touch
                        // listener and the legend depend on that order.
                        for (AppSettings.Priorities priority : AppSettings.Priorities.values()) {
                            int value = Integer.valueOf((String) SupervisorWorkOrder.getSupervisorWorkOrdersCount(status, priority.getValue(), teamMember.getTechnician()).Content());
                            // Color.parseColor throws IllegalArgumentException on a malformed
                            // code, and the handler below logs it, leaving the chart unbuilt.
                            subColumnValues.add(new SubcolumnValue(value, Color.parseColor(priority.getColorCode())));
                            // maxSize tracks the largest sub-column, not the column total. For
                            // example, priority counts of 4, 12 and 3 give 12.
                            if (maxSize < value)
                                maxSize = value;
                        }
                        axisValues.add(new AxisValue(index).setLabel(status.getMobileStatusDesc()));
                        columns.add(new Column(subColumnValues).setHasLabels(true));
                        statuses.add(status);
                        index++;
                    }
                }
            }
            columnChartData = new ColumnChartData(columns);
            columnChartData.setAxisXBottom(new Axis(axisValues).setHasLines(true).setName("(Status)")
                    .setTextColor(getResources().getColor(R.color.ods_black))
                    .setTextSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, 14)));
            columnChartData.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(2).setName(getString(R.string.teamlblNumWo))
                    .setTextColor(getResources().getColor(R.color.ods_black))
                    .setTextSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, 14)));

            columnChartData.setFillRatio(0.75f);

            columnChart.setColumnChartData(columnChartData);
            columnChart.setOnValueTouchListener(new ColumnChartValueTouchListener());

            columnChart.setValueSelectionEnabled(true);
            columnChart.setZoomEnabled(false);

            // Y axis shows at least 20
            Viewport viewport = columnChart.getMaximumViewport();
            if (viewport != null) {
                // For example, maxSize 7 gives a top of 20, while 35 gives 35.
                viewport.top = (maxSize < 20) ? 20 : maxSize;
                columnChart.setMaximumViewport(viewport);
                // The current viewport moves to match the widened maximum, so the taller range is
                // visible at once.
                columnChart.setCurrentViewportWithAnimation(viewport);
            }

            // Uses the same priority order and color codes as the sub-columns, so legend colors
            // match the bars.
            ArrayList<SpinnerItem> colors = new ArrayList<>();
            for (AppSettings.Priorities priority : AppSettings.Priorities.values()) {
                colors.add(new SpinnerItem(priority.getColorCode(), priority.getDescription()));
            }

            LegendListViewAdapter arrayAdapter = new LegendListViewAdapter(getActivity(), colors);
            legendListView.setAdapter(arrayAdapter);

        } catch (Exception e) {
            DliteLogger.WriteLog(TeamOverviewFragment.class, AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    /**
     * Refreshes the counts in place. For each existing column i and sub-value j, it queries
     * statuses.get(i) with Priorities.values()[j] and stores the count as that sub-value's target.
     * The columns must have been built by generateSubColumnData, so that indexes line up with
     * statuses and priorities.
     */
    private void setPriorityValues() {
        try {
            int i = 0;
            for (Column column : columnChartData.getColumns()) {
                int j = 0;
                for (SubcolumnValue subValue : column.getValues()) {
                    // If no chart data has been built yet, this throws, and the exception is
                    // logged.
                    String result = (String) SupervisorWorkOrder.getSupervisorWorkOrdersCount(statuses.get(i), AppSettings.Priorities.values()[j].getValue(), teamMember.getTechnician()).Content();
                    int count = Integer.valueOf(result);
                    subValue.setTarget(count);
                    j++;
                }
                i++;
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());

        }

    }

    /**
     * Builds a single line with one point per priority, where x is the priority's index and y is
     * 0, each labelled with the priority description. These zero points are the starting values
     * from which generateLineData animates.
     */
    private void generateInitialLineData() {
        int numValues = AppSettings.Priorities.values().length;

        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        List<PointValue> values = new ArrayList<PointValue>();
        int i = 0;

        for (AppSettings.Priorities priority : AppSettings.Priorities.values()) {
            values.add(new PointValue(i, 0));
            axisValues.add(new AxisValue(i).setLabel(priority.getDescription()));
            i++;
        }

        Line line = new Line(values);
        line.setColor(ChartUtils.COLOR_GREEN).setCubic(true);

        List<Line> lines = new ArrayList<Line>();
        lines.add(line);

        lineChartData = new LineChartData(lines);

        lineChartData.setAxisXBottom(new Axis(axisValues).setHasLines(true).setName("(Priority)")
                .setTextColor(getResources().getColor(R.color.ods_black))
                .setTextSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, 14)));
        lineChartData.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(3).setName(getString(R.string.teamlblNumWo))
                .setTextColor(getResources().getColor(R.color.ods_black))
                .setTextSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, 14)));

        lineChart.setLineChartData(lineChartData);
        // For build-up animation you have to disable viewport recalculation.
        lineChart.setViewportCalculationEnabled(false);

        // And set initial max viewport and current viewport- remember to set viewports after data.
        Viewport v = new Viewport(0, 110, 6, 0);
        lineChart.setMaximumViewport(v);
        lineChart.setCurrentViewport(v);

        lineChart.setOnValueTouchListener(new LineChartValueTouchListener());
    }

    /**
     * Reuses the first line and recolors it, then sets each point's target y to the count for the
     * given status and the priority at the same index. It then starts a 300 ms animation toward
     * those targets. Point i maps to Priorities.values()[i] because generateInitialLineData
     * created one point per priority in that order.
     */
    private void generateLineData(int color, AppSettings.MobileStatus status) {
        // Cancel last animation if not finished.
        lineChart.cancelDataAnimation();

        String woCount;
        int index = 0;
        Line line = lineChartData.getLines().get(0);
        line.setColor(color).setHasLabels(true);

        for (PointValue value : line.getValues()) {
            woCount = (String) SupervisorWorkOrder.getSupervisorWorkOrdersCount(status, AppSettings.Priorities.values()[index].getValue(), teamMember.getTechnician()).Content();
            int count = Integer.valueOf(woCount);
            // x is kept as is, so each point moves only vertically.
            value.setTarget(value.getX(), count);
            value.setLabel(count + "");
            index++;
        }
        // Start new data animation with 300ms duration;
        lineChart.startDataAnimation(300);
    }

    private class ColumnChartValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int i, int i1, SubcolumnValue subcolumnValue) {
            // i is the column index, which matches statuses because both lists were filled
            // together; i1 is the sub-column index, which maps back through Priorities.values().
            AppSettings.MobileStatus status = statuses.get(i);
            // The base filter matches the technician and priority, with each value placed inside
            // single quotes as it stands.
            String filterQuery = "Technician eq '" + teamMember.getTechnician() + "'";
            filterQuery += " and Priority eq '" + AppSettings.Priorities.values()[i1].getValue() + "'";
            switch (status) {
                // ACCEPT matches a UserStatus that ends with the ACCEPT code and starts with the
                // CREATED or RECEIVED code.
                case ACCEPT:
                    filterQuery += " and " + "endswith(UserStatus, '" + status.getMobileStatusCode() + "') eq true and (startswith(UserStatus, '" + AppSettings.MobileStatus.CREATED.getMobileStatusCode() + "') eq true or startswith(UserStatus,'" + AppSettings.MobileStatus.RECEIVED.getMobileStatusCode() + "') eq true)";
                    break;
                // RECEIVED matches a UserStatus that does not end with the ACCEPT code and either
                // equals the RECEIVED code or starts with the CREATED code.
                case RECEIVED:
                    filterQuery += " and " + "endswith(UserStatus, '" + AppSettings.MobileStatus.ACCEPT.getMobileStatusCode() + "') eq false and (UserStatus eq '" + status.getMobileStatusCode() + "' or startswith(UserStatus, '" + AppSettings.MobileStatus.CREATED.getMobileStatusCode() + "') eq true)";
                    break;
                // Any other status matches a UserStatus that starts or ends with that status's
                // code.
                default:
                    filterQuery += " and " + "(startswith(UserStatus, '" + status.getMobileStatusCode() + "') eq true or endswith(UserStatus, '" + status.getMobileStatusCode() + "') eq true)";
                    break;
            }

            // For example, this yields "?$filter=Technician eq 'T' and Priority eq 'P' and
            // (startswith(UserStatus, 'C') eq true or endswith(UserStatus, 'C') eq true)".
            filterQuery = "?$filter=" + filterQuery;

            Intent intent = new Intent(getActivity(), SupervisorViewActivity.class);
            // Passes the status, priority, technician and built filter to the next screen as
            // extras; the status enum goes in as a Serializable.
            intent.putExtra("Status", status);
            intent.putExtra("Priority", AppSettings.Priorities.values()[i1].getValue());
            intent.putExtra("TeamMember", teamMember.getTechnician());
            intent.putExtra("FilterQuery", filterQuery);
            startActivity(intent);
        }

        @Override
        public void onValueDeselected() {

        }
    }

    private class LineChartValueTouchListener implements LineChartOnValueSelectListener {

        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            // Shows the touched point's index and its y value, which is the count once
            // generateLineData has run.
            Toast.makeText(getActivity(), "Clicked value: " + pointIndex + ", " + value.getY(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onValueDeselected() {

        }
    }
}
