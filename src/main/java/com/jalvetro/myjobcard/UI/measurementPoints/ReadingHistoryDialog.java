/*
 * Plots the stored reading history of one measurement point as a line chart, in a dialog that
 * offers only a close button. The point arrives as a MeasurementPointReading or a
 * SupMeasurementPointReading. generateData reads the point's id, its isValCodeSuff flag and its
 * limits, loads the history documents, and walks them from the last entry to the first to build
 * points and x-axis labels. Numeric points get a green readings line, red lower and upper limit
 * lines, and a y range fitted around the readings and the limits. Code-valued points are drawn at
 * a fixed height, labelled with the code text. Any failure while building the chart is logged and
 * leaves the chart unset.
 */
package com.jalvetro.myjobcard.UI.measurementPoints;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.types.MeasurementDocumentHistory;
import com.jalvetro.myjobcard.types.MeasurementPointReading;
import com.jalvetro.myjobcard.types.SupMeasurementPointReading;
import com.jalvetro.myjobcard.types.ctentities.CatalogCode;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

public class ReadingHistoryDialog extends BaseDialog {

    private Context context;
    private LineChartView lineChart;
    /**
     * Expected to be a MeasurementPointReading or a SupMeasurementPointReading; any other type
     * fails the cast in generateData, and the error is only logged.
     */
    private Object measuringPoint;

    public ReadingHistoryDialog(Context context,Object measuringPoint) {
        super(context);
        this.context = context;
        this.measuringPoint = measuringPoint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_reading_history);

        lineChart = findViewById(R.id.lineChart);

        // Only the cancel button stays visible, so the dialog is read-only.
        btnSave = findViewById(R.id.saveBtn);
        btnReset = findViewById(R.id.resetBtn);
        btnCancel = findViewById(R.id.cancelBtn);

        btnSave.setVisibility(View.GONE);
        btnReset.setVisibility(View.GONE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Must run after setContentView and the chart lookup above, because it writes into
        // lineChart.
        generateData();

        setTitle(context.getString(R.string.title_reading_history));
    }


    private void generateData() {

        ArrayList<MeasurementDocumentHistory> measurementDocumentHistories;
        Double minLimit = null;
        Double maxLimit = null;
        String measurementPointId = "";
        boolean isDiscrete;

        try {

            if(measuringPoint instanceof MeasurementPointReading){
                MeasurementPointReading pointReading = (MeasurementPointReading) measuringPoint;

                // When isValCodeSuff() is true, the limits are not read, so both limits stay null.
                isDiscrete = pointReading.isValCodeSuff();
                if(!isDiscrete){
                    minLimit = Common.convertStringToDouble(pointReading.getLimitMinChar());
                    maxLimit = Common.convertStringToDouble(pointReading.getLimitMaxChar());
                }

                measurementPointId = pointReading.getMeasuringPoint();
            }
            else{
                SupMeasurementPointReading pointReading = (SupMeasurementPointReading) measuringPoint;

                isDiscrete = pointReading.isValCodeSuff();
                if(!isDiscrete){
                    minLimit = Common.convertStringToDouble(pointReading.getLimitMinChar());
                    maxLimit = Common.convertStringToDouble(pointReading.getLimitMaxChar());
                }

                measurementPointId = pointReading.getMeasuringPoint();
            }


            // Loads every stored document for this point id; the cast expects Content() to yield
            // an ArrayList.
            measurementDocumentHistories = (ArrayList<MeasurementDocumentHistory>) MeasurementDocumentHistory.getMeasurementDocHistory(measurementPointId).Content();

            ArrayList<PointValue> mPointValues = new ArrayList<>();
            List<PointValue> minLimitValues = new ArrayList<>();
            List<PointValue> maxLimitValues = new ArrayList<>();
            List<AxisValue> axisXValues = new ArrayList<>();

            // index counts plotted readings, axisIndex counts x-axis positions
            int index = 0;
            int axisIndex = 0;
            // The range starts at 0..1 and can only widen. For example, with readings 3 and 7,
            // minValues stays 0 and maxValues becomes 7.
            float minValues = 0;
            float maxValues = 1;
            if(measurementDocumentHistories != null && measurementDocumentHistories.size() > 0) {
                // Walks backwards, so the last entry of the list is plotted at x = 0.
                for (int i = measurementDocumentHistories.size() - 1; i >= 0; i--) {
                    MeasurementDocumentHistory history = measurementDocumentHistories.get(i);
                    if(!isDiscrete) {
                        // Limit labels go on the final x position only when every earlier entry
                        // had a reading. With 3 entries, index is 2 on the third pass; if one
                        // earlier reading was missing, index is 1 and no limit point gets a label.
                        if(index == measurementDocumentHistories.size() -1){
                            if(minLimit != null)
                                minLimitValues.add(new PointValue(axisIndex, minLimit.floatValue()).setLabel("Lower Limit: " + minLimit.toString()));
                            if(maxLimit != null)
                                maxLimitValues.add(new PointValue(axisIndex, maxLimit.floatValue()).setLabel("Upper Limit: " + maxLimit.toString()));
                        }else{
                            // Unlabelled limit points go at every x position, including positions
                            // without a reading, so each limit draws as a flat line across the
                            // chart.
                            if(minLimit != null)
                                minLimitValues.add(new PointValue(axisIndex, minLimit.floatValue()).setLabel(""));
                            if(maxLimit != null)
                                maxLimitValues.add(new PointValue(axisIndex, maxLimit.floatValue()).setLabel(""));
                        }

                        // A null or NaN reading adds no point, but its date still gets an axis
                        // label below and still takes up an x position.
                        if(history.getMeasReading() != null && !history.getMeasReading().isNaN()) {

                            float measReading = history.getMeasReading().floatValue();
                            if (minValues > measReading)
                                minValues = measReading;

                            if (maxValues < measReading )
                                maxValues = measReading ;

                            mPointValues.add(new PointValue(axisIndex, measReading).setLabel(Common.convertDoubleToString(history.getMeasReading())));
                            index++;
                        }
                        axisXValues.add(new AxisValue(axisIndex).setLabel(history.getFormattedDate(history.getDate().getTimeInMillis())+" "+
                                Common.getFormattedTime(history.getTime())));
                        axisIndex++;

                    }else{
                        // A code-valued entry is plotted only when its code resolves to a catalog
                        // code. An unresolved entry gets neither a point nor an axis label, so
                        // axisIndex counts only plotted entries.
                        if(history.getValuationCode() != null && !history.getValuationCode().isEmpty()) {
                            List<CatalogCode> catalogCodes = (ArrayList<CatalogCode>) CatalogCode.getCatalogCode(history.getCatalogType(),
                                    history.getCodeGroup(),history.getValuationCode()).Content();
                            if (catalogCodes != null && catalogCodes.size() > 0) {
                                CatalogCode code = catalogCodes.get(0);
                                // Every code reading sits at y = 5, the middle of the fixed 0..10
                                // range set below.
                                mPointValues.add(new PointValue(axisIndex, 5).setLabel(code.getCode()+" - "+code.getCodeText()));
                                axisXValues.add(new AxisValue(axisIndex).setLabel(history.getFormattedDate(history.getDate().getTimeInMillis())+" "+
                                        Common.getFormattedTime(history.getTime())));
                                axisIndex++;
                            }
                        }
                    }
                }

                List<Line> lines = new ArrayList<Line>();

                // With point radius 0, each limit line shows only its line and its labels.
                if(!isDiscrete){
                    Line lineMinLimit = new Line(minLimitValues);
                    lineMinLimit.setColor(ChartUtils.COLOR_RED);
                    lineMinLimit.setHasLabels(true);
                    lineMinLimit.setPointRadius(0);
                    lines.add(lineMinLimit);

                    Line lineMaxLimit = new Line(maxLimitValues);
                    lineMaxLimit.setColor(ChartUtils.COLOR_RED);
                    lineMaxLimit.setPointRadius(0);
                    lineMaxLimit.setHasLabels(true);
                    lines.add(lineMaxLimit);
                }

                Line line = new Line(mPointValues);
                line.setColor(ChartUtils.COLOR_GREEN);
                line.setShape(ValueShape.CIRCLE);
                line.setHasLabels(true);
                line.setHasLabelsOnlyForSelected(false);
                line.setHasLines(true);
                line.setHasPoints(true);

                lines.add(line);

                LineChartData data = new LineChartData(lines);

                Axis axisX = new Axis(axisXValues).setName("Date").setHasLines(true).setTextColor(Color.BLACK)
                        .setTextSize(ChartUtils.px2sp(context.getResources().getDisplayMetrics().scaledDensity, 14));
                data.setAxisXBottom(axisX);

                // Code-valued charts get no y axis, because the y position carries no value there.
                if(!isDiscrete) {
                    Axis axisY = new Axis().setHasLines(true).setName("   ").setTextColor(Color.BLACK)
                            .setTextSize(ChartUtils.px2sp(context.getResources().getDisplayMetrics().scaledDensity, 14));
                    data.setAxisYLeft(axisY);
                }

                lineChart.setLineChartData(data);

                // Starts from a copy of the chart's computed maximum viewport and then overrides
                // its bounds.
                Viewport viewport = new Viewport(lineChart.getMaximumViewport());

                // Continuous readings are scaled around the limits; discrete codes use a fixed range
                if(!isDiscrete) {
                    float minY = 0;
                    float maxY = 0;
                    // The bottom edge is the lower limit unless the lowest tracked value lies
                    // under it. Since minValues starts at 0, a lower limit of 2 gives minY = 0,
                    // while a lower limit of -5 gives minY = -5.
                    if(minLimit != null && !(minValues < minLimit.floatValue())){
                        minY = minLimit.floatValue();
                    }else{
                        minY = minValues;
                    }

                    // The top edge adds 50% headroom. With maxValues 8 the padded value is 12. A
                    // max limit of 10 is not below 12, so maxY = 10 + 5 = 15. A max limit of 6 is
                    // below 12, so maxY = round(12) = 12.
                    float measReadingWithPanding = maxValues + maxValues/2;
                    if(maxLimit != null && !(maxLimit < measReadingWithPanding)){
                        maxY = maxLimit.floatValue() + maxLimit.floatValue()/2;
                    }else{
                        maxY = Math.round(measReadingWithPanding);
                    }

                    viewport.bottom = minY;
                    viewport.top = maxY;

                    viewport.left = 0;
                    // The x positions run from 0 to axisIndex - 1; for example, with 4 positions
                    // the right edge is 3.5.
                    viewport.right = axisIndex - 0.5f;
                }else{
                    viewport.bottom = 0;
                    viewport.top = 10;
                    // Code charts pad half a unit on the left and a full unit on the right of
                    // positions 0..axisIndex-1.
                    viewport.left = -0.5f;
                    viewport.right = axisIndex;
                }

                // Also used as the maximum viewport, so with zoom off the chart stays within these
                // bounds.
                lineChart.setMaximumViewport(viewport);
                lineChart.setCurrentViewportWithAnimation(viewport);

                lineChart.setZoomEnabled(false);

            }



        }catch (Exception ex)
        {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }


}
