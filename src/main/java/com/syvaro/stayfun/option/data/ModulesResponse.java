/*
 * Response whose payload is the list of Module entries, returned unchanged by getData.
 */
package com.syvaro.stayfun.option.data;

import java.util.ArrayList;

public class ModulesResponse extends BaseResponse {
    private ArrayList<Module> data;

    public ModulesResponse() {
    }

    @Override
    public ArrayList<Module> getData() {
        return data;
    }
}
