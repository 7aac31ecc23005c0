/*
 * Holds a boolean flag, an int resource value and a flat list of DiseaseResp.IllDTO entries.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

public class DiseaseBean {

    /**
     * The field name starts with a capital letter, while the accessors are isNoSpace and
     * setNoSpace. Bean property lookup therefore sees noSpace, but a field-name lookup sees
     * NoSpace.
     */
    private boolean NoSpace;
    private int resource;
    private List<DiseaseResp.IllDTO> list;

    public boolean isNoSpace() {
        return NoSpace;
    }

    public void setNoSpace(boolean noSpace) {
        NoSpace = noSpace;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public List<DiseaseResp.IllDTO> getList() {
        return list;
    }

    public void setList(List<DiseaseResp.IllDTO> list) {
        this.list = list;
    }
}
