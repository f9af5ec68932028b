/*
 * Declares MappedTrackInfo, a mutable holder of three int indices and one string. It is nested as
 * a static class, so it can be built without an MPDInfo instance; MPDInfo itself has no fields or
 * methods.
 */
package com.zentevia.asiaplayplayerkit.exoplayer;

public class MPDInfo {
    /**
     * manifest
     * 紀錄mpd中的 所有可播放 解析度/位元率
     */

    public static class MappedTrackInfo {
        private int rendererId;
        private int groupId;
        private int trackId;
        private String value;

        /**
         * Stores the arguments as given, with no range or null checks, so negative indices and a
         * null value are accepted; each setter can change a field later.
         */
        public MappedTrackInfo(int iRendererId, int iGroupId, int iTrackId, String sValue) {
            this.rendererId = iRendererId;
            this.groupId = iGroupId;
            this.trackId = iTrackId;
            this.value = sValue;
        }

        public int getGroupId() {
            return groupId;
        }

        public int getRendererId() {
            return rendererId;
        }

        public int getTrackId() {
            return trackId;
        }

        public String getValue() {
            return value;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setRendererId(int rendererId) {
            this.rendererId = rendererId;
        }

        public void setTrackId(int trackId) {
            this.trackId = trackId;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
