/*
 * A module the app can show, built from the names in R.array.modules. toString returns the name,
 * so list adapters such as the widget picker's display it.
 */
package com.appyet.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import oman.weather.om.R;

public class Module {
    private final Long moduleId;
    private final String name;

    public Module(Long moduleId, String name) {
        this.moduleId = moduleId;
        this.name = name;
    }

    public Long getModuleId() {
        return moduleId;
    }

    @Override
    public String toString() {
        return name;
    }

    // The app's modules, named in R.array.modules; a module's id is its place there, from 1.
    public static List<Module> getModules(Context context) {
        List<Module> modules = new ArrayList<>();
        for (String name : context.getResources().getStringArray(R.array.modules)) {
            // Taking size() + 1 before each add gives ids 1, 2, 3 in array order; WidgetProvider
            // subtracts 1 to index back into the list.
            modules.add(new Module(modules.size() + 1L, name));
        }
        return modules;
    }
}
