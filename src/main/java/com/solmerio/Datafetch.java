package com.solmerio;

import java.util.ArrayList;

/**
 * Rows fetched by Tab1 (s_img, p_id, charcter_length, charcter_length2) and by Tab2 (the same
 * names with suffix 1). Static, so that the next Tab1 or Tab2 reuses them without a request.
 */
public class Datafetch {

    static ArrayList<String> s_img = new ArrayList<String>();
    static ArrayList<String> p_id = new ArrayList<String>();
    static ArrayList<String> charcter_length = new ArrayList<String>();
    static ArrayList<String> charcter_length2 = new ArrayList<String>();

    static ArrayList<String> s_img1 = new ArrayList<String>();
    static ArrayList<String> p_id1 = new ArrayList<String>();
    static ArrayList<String> charcter_length1 = new ArrayList<String>();
    static ArrayList<String> charcter_length21 = new ArrayList<String>();
}
