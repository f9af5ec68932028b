/*
 * Event reporting a group-plan membership change. The member is not set by the constructor and
 * stays null until it is assigned.
 */
package com.zentevia.asiaplay.event;

import com.zentevia.asiaplay.cloud.model.GroupMember;

public class GroupPlanActionEvent {
    public enum ActionType{
        JOIN,
        LEAVE,
        REJECTED,
    }

    public ActionType actionType;
    public GroupMember member;

    public GroupPlanActionEvent(ActionType aType){
        actionType = aType;
    }
}
