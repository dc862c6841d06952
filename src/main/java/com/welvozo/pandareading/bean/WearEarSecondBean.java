/*
 * Sub-group chip of the ear-training screens, with an id, a label and a checked flag that only the
 * client sets.
 */
package com.welvozo.pandareading.bean;

/**
 * An ear-training sub-group chip; checked is set on the client.
 */
public class WearEarSecondBean {

    private String groupId;
    private String name;
    /**
     * Starts false. Nothing here makes only one chip checked at a time; callers that need that
     * must clear the others themselves.
     */
    private boolean checked;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
