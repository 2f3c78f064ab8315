/**
 * Stand-in for the host platform's uplink socket messages (its protobuf classes are not available
 * here): plain messages, each made by its builder, with the fields the modules set.
 */
package com.pridator.realtime.entity;

public final class SocketReceiveDataProto3 {

    private SocketReceiveDataProto3() {
    }

    /** One position of the car. */
    public static final class LocationInfoProto {
        private double lat;
        private double lon;
        private double heading;
        private long systemTime;
        private long satelliteTime;
        private double alt;
        private int dataAccuracy;
        private double speed;
        private long mortonCode;
        private String sn = "";

        private LocationInfoProto() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public double getHeading() {
            return heading;
        }

        public long getSystemTime() {
            return systemTime;
        }

        public long getSatelliteTime() {
            return satelliteTime;
        }

        public double getAlt() {
            return alt;
        }

        public int getDataAccuracy() {
            return dataAccuracy;
        }

        public double getSpeed() {
            return speed;
        }

        public long getMortonCode() {
            return mortonCode;
        }

        public String getSn() {
            return sn;
        }

        public static final class Builder {
            private final LocationInfoProto m = new LocationInfoProto();

            public Builder setLat(double v) {
                m.lat = v;
                return this;
            }

            public Builder setLon(double v) {
                m.lon = v;
                return this;
            }

            public Builder setHeading(double v) {
                m.heading = v;
                return this;
            }

            public Builder setSystemTime(long v) {
                m.systemTime = v;
                return this;
            }

            public Builder setSatelliteTime(long v) {
                m.satelliteTime = v;
                return this;
            }

            public Builder setAlt(double v) {
                m.alt = v;
                return this;
            }

            public Builder setDataAccuracy(int v) {
                m.dataAccuracy = v;
                return this;
            }

            public Builder setSpeed(double v) {
                m.speed = v;
                return this;
            }

            public Builder setMortonCode(long v) {
                m.mortonCode = v;
                return this;
            }

            /**
             * A null value is stored as is, whereas a protobuf string setter throws
             * NullPointerException.
             */
            public Builder setSn(String v) {
                m.sn = v;
                return this;
            }

            /**
             * build returns the builder's one instance instead of a fresh immutable message as
             * protobuf does, so a setter called after build also changes the message already
             * built; the other three builders here do the same.
             */
            public LocationInfoProto build() {
                return m;
            }
        }
    }

    /** The car's own position request. */
    public static final class MyLocationReq {
        private LocationInfoProto lastCoordinate;
        private int dataAccuracy;
        private long mortonCode;
        private int fromType;
        private String sn = "";

        private MyLocationReq() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Gives null when no coordinate was set, where protobuf gives the default
         * LocationInfoProto; getSelf and getData behave the same way.
         */
        public LocationInfoProto getLastCoordinate() {
            return lastCoordinate;
        }

        public int getDataAccuracy() {
            return dataAccuracy;
        }

        public long getMortonCode() {
            return mortonCode;
        }

        public int getFromType() {
            return fromType;
        }

        public String getSn() {
            return sn;
        }

        public static final class Builder {
            private final MyLocationReq m = new MyLocationReq();

            public Builder setLastCoordinate(LocationInfoProto v) {
                m.lastCoordinate = v;
                return this;
            }

            public Builder setDataAccuracy(int v) {
                m.dataAccuracy = v;
                return this;
            }

            public Builder setMortonCode(long v) {
                m.mortonCode = v;
                return this;
            }

            public Builder setFromType(int v) {
                m.fromType = v;
                return this;
            }

            public Builder setSn(String v) {
                m.sn = v;
                return this;
            }

            public MyLocationReq build() {
                return m;
            }
        }
    }

    /** What the car sends once a second. */
    public static final class OnePerSecondSendReqProto {
        private MyLocationReq self;

        private OnePerSecondSendReqProto() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public MyLocationReq getSelf() {
            return self;
        }

        public static final class Builder {
            private final OnePerSecondSendReqProto m = new OnePerSecondSendReqProto();

            public Builder setSelf(MyLocationReq v) {
                m.self = v;
                return this;
            }

            public OnePerSecondSendReqProto build() {
                return m;
            }
        }
    }

    /** The socket frame around the data. */
    public static final class SocketReceiveDataProto {
        private String iPCSn = "";
        private String sn = "";
        private OnePerSecondSendReqProto data;
        private int msgType;
        private long seq;

        private SocketReceiveDataProto() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getIPCSn() {
            return iPCSn;
        }

        public String getSn() {
            return sn;
        }

        public OnePerSecondSendReqProto getData() {
            return data;
        }

        public int getMsgType() {
            return msgType;
        }

        public long getSeq() {
            return seq;
        }

        public static final class Builder {
            private final SocketReceiveDataProto m = new SocketReceiveDataProto();

            /**
             * As with the sn setters here, a null is kept rather than rejected as protobuf would.
             */
            public Builder setIPCSn(String v) {
                m.iPCSn = v;
                return this;
            }

            public Builder setSn(String v) {
                m.sn = v;
                return this;
            }

            public Builder setData(OnePerSecondSendReqProto v) {
                m.data = v;
                return this;
            }

            public Builder setMsgType(int v) {
                m.msgType = v;
                return this;
            }

            public Builder setSeq(long v) {
                m.seq = v;
                return this;
            }

            public SocketReceiveDataProto build() {
                return m;
            }
        }
    }
}
