package app.list;

import y1.j_2;

/**
 * The library parts of GridItemModel (a copy of Material's ShapeAppearanceModel builder: the
 * no-argument constructor that fills the fields with y1 parts, build() and checkType), moved here
 * unchanged, as members of a class of the same name, apart from GridItemModel's grid part.
 */
final class GridItemModelLibrary {

    public static final class GridItemModel {
        /**
         * Fields are typed Object because each constructor fills them differently: y1 parts for
         * build(), or grid state from the GridView constructors.
         */
        public Object gridView;
        public Object items;
        public Object adapter;
        public Object callback;
        public Object listener;
        public Object titles;
        public Object subtitles;
        public Object ids;
        public Object itemData;
        public Object startIcons;
        public Object endIcons;
        public Object defaultIndex;

        // Without arguments the fields hold the y1 parts that build() assembles.
        public GridItemModel() {
            gridView = new y1.i_2();
            titles = new y1.i_2();
            ids = new y1.i_2();
            subtitles = new y1.i_2();
            startIcons = new y1.a_2(0.0F);
            endIcons = new y1.a_2(0.0F);
            itemData = new y1.a_2(0.0F);
            listener = new y1.a_2(0.0F);
            defaultIndex = new y1.e_2(0);
            callback = new y1.e_2(0);
            adapter = new y1.e_2(0);
            items = new y1.e_2(0);
        }

        public static void checkType(android.support.v4.media.session.a_2 value) {
            if (value instanceof y1.i_2) {
                ((y1.i_2) value).getClass();
                return;
            }
            if (value instanceof y1.d) {
                ((y1.d) value).getClass();
            }
        }

        /**
         * Every cast fails unless this object came from the no-argument constructor.
         */
        public j_2 build() {
            j_2 model = new j_2(0);
            model.a = (android.support.v4.media.session.a_2) this.gridView;
            model.b = (android.support.v4.media.session.a_2) this.titles;
            model.c = (android.support.v4.media.session.a_2) this.ids;
            model.d_2 = (android.support.v4.media.session.a_2) this.subtitles;
            model.e = (y1.c_2) this.startIcons;
            model.f = (y1.c_2) this.endIcons;
            model.g = (y1.c_2) this.itemData;
            model.h = (y1.c_2) this.listener;
            model.i = (y1.e_2) this.defaultIndex;
            model.j = (y1.e_2) this.callback;
            model.k = (y1.e_2) this.adapter;
            model.l = (y1.e_2) this.items;
            return model;
        }
    }
}
