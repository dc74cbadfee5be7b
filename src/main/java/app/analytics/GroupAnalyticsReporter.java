/*
 * Reports the user's group to analytics as two user properties, and uses the 未登入 (not logged in)
 * placeholder when there is no group.
 */
package app.analytics;

import app.logging.Logger;

public class GroupAnalyticsReporter {



    public void reportGroup(String groupId, String groupInfo) {

        try{
            // A null groupId writes the placeholder into both properties and discards groupInfo.
            FirebaseEventLogger.getInstance().setUserProperty(groupId != null ? groupId : "未登入",
                    groupId == null ? "未登入" : groupInfo);
        }
        catch(Exception e){
            Logger.logDebugWithTag(GroupAnalyticsReporter.class.getName(),"設定Firebase analysis 群組錯誤: " + e.getMessage ());
            FirebaseEventLogger.getInstance().setUserProperty("未登入", "未登入");
        }

    }



}
