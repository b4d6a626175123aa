/*
 * One row of the Widget table: which module a home-screen widget shows and at what position. The
 * fields are boxed Longs that stay null until set; WidgetRepository fills and stores them.
 */
package com.appyet.data;

public class Widget {
    private Long widgetId;
    private Long moduleId;
    private Long position;

    public Long getWidgetId() {
        return widgetId;
    }

    public void setWidgetId(Long widgetId) {
        this.widgetId = widgetId;
    }

    public Long getModuleId() {
        return moduleId;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public Long getPosition() {
        return position;
    }

    public void setPosition(Long position) {
        this.position = position;
    }
}
