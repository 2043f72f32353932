/*
 * Copies a fixed set of boolean switches from one map into another, key by key, for a
 * BaseSwitchInit subclass. An instance is built with an Android Context that goes straight to the
 * BaseSwitchInit constructor. The two override methods then each receive a target switchMap and a
 * source tempSwitchMap as arguments. For every key, getCacheValue is given tempSwitchMap, the key
 * and a literal boolean, and its result is handed with the same key to setSwitch on switchMap.
 * initOperateSwitch covers a long list of numeric-string keys plus five keys taken from
 * SwitchConfig constants, and initMiddleSwitch covers nine descriptive keys.
 */
package com.ralvevo.jalsalia.commons.annotation;

import android.content.Context;

import com.ralvevo.jalsalia.commons.config.BaseSwitchInit;
import com.ralvevo.jalsalia.commons.config.SwitchConfig;

import java.util.Map;

/**
 * Declared final and with no fields of its own, so switches are added only by writing lines into
 * one of the two methods. setSwitch, getCacheValue and isInMainProcess are not declared here and
 * are inherited from BaseSwitchInit, so their behaviour, including what getCacheValue returns when
 * tempSwitchMap lacks a key, is defined there and not in this class.
 */
public final class JalsaLiaAnnotation$$SwitchInitImpl extends BaseSwitchInit {

	/**
	 * The Context is the only constructor input and is passed on unchanged to BaseSwitchInit; no
	 * field in this class keeps it, so any use of it happens in the base class.
	 */
	public JalsaLiaAnnotation$$SwitchInitImpl(Context paramContext) {
		super(paramContext);
	}
	
	/**
	 * Each line below is a self-contained pair of calls on a single key, and no line reads the
	 * result of another, so lines can be reordered or appended without changing what any other
	 * line passes. The keys follow no numeric order, so to find or change one, search for its
	 * quoted literal rather than scanning by value. Both maps are parameters, so this method
	 * writes into whatever switchMap the caller supplies and never creates or keeps a map itself.
	 */
	@Override
	public void initOperateSwitch(Map<String, Boolean> switchMap, Map<String, Boolean> tempSwitchMap) {
		// Worked trace for key "40": Java evaluates getCacheValue(tempSwitchMap, "40", false)
		// first, before setSwitch runs, and that boolean result becomes the third argument of
		// setSwitch(switchMap, "40", result). The key literal is written twice on every line and
		// both copies must stay identical; if they differ, the value read under one key would be
		// stored under another.
		setSwitch(switchMap, "40", getCacheValue(tempSwitchMap, "40", false));
		setSwitch(switchMap, "172", getCacheValue(tempSwitchMap, "172", false));
		setSwitch(switchMap, "216", getCacheValue(tempSwitchMap, "216", false));
		// Key "1" is the first entry whose literal third argument is true instead of false. When a
		// line is copied as a template for a new key, choose this boolean deliberately for the new
		// switch rather than carrying over whatever the copied line had.
		setSwitch(switchMap, "1", getCacheValue(tempSwitchMap, "1", true));
		setSwitch(switchMap, "637", getCacheValue(tempSwitchMap, "637", false));
		setSwitch(switchMap, "634", getCacheValue(tempSwitchMap, "634", false));
		setSwitch(switchMap, "686", getCacheValue(tempSwitchMap, "686", false));
		setSwitch(switchMap, "260", getCacheValue(tempSwitchMap, "260", false));
		setSwitch(switchMap, "614", getCacheValue(tempSwitchMap, "614", false));
		setSwitch(switchMap, "635", getCacheValue(tempSwitchMap, "635", false));
		setSwitch(switchMap, "517", getCacheValue(tempSwitchMap, "517", false));
		setSwitch(switchMap, "595", getCacheValue(tempSwitchMap, "595", false));
		setSwitch(switchMap, "616", getCacheValue(tempSwitchMap, "616", false));
		setSwitch(switchMap, "395", getCacheValue(tempSwitchMap, "395", false));
		setSwitch(switchMap, "112", getCacheValue(tempSwitchMap, "112", false));
		setSwitch(switchMap, "893", getCacheValue(tempSwitchMap, "893", false));
		setSwitch(switchMap, "37", getCacheValue(tempSwitchMap, "37", false));
		// "44" also passes true, while every other line from "40" down to here passes false; the
		// literal boolean is the only per-key difference between lines besides the key itself.
		setSwitch(switchMap, "44", getCacheValue(tempSwitchMap, "44", true));
		setSwitch(switchMap, "142", getCacheValue(tempSwitchMap, "142", false));
		setSwitch(switchMap, "996", getCacheValue(tempSwitchMap, "996", false));
		setSwitch(switchMap, "166", getCacheValue(tempSwitchMap, "166", true));
		// Keys are String literals, not integers, so "16" here and "1" above are unrelated
		// entries, and nothing in this method parses them as numbers; a key written with a leading
		// zero such as "016" would be a different String from "16".
		setSwitch(switchMap, "16", getCacheValue(tempSwitchMap, "16", false));
		// "146" and "100" on these two consecutive lines both pass true, while the lines just
		// before and after them pass false.
		setSwitch(switchMap, "146", getCacheValue(tempSwitchMap, "146", true));
		setSwitch(switchMap, "100", getCacheValue(tempSwitchMap, "100", true));
		setSwitch(switchMap, "162", getCacheValue(tempSwitchMap, "162", false));
		setSwitch(switchMap, "6", getCacheValue(tempSwitchMap, "6", false));
		setSwitch(switchMap, "11", getCacheValue(tempSwitchMap, "11", false));
		setSwitch(switchMap, "51", getCacheValue(tempSwitchMap, "51", false));
		setSwitch(switchMap, "392", getCacheValue(tempSwitchMap, "392", false));
		setSwitch(switchMap, "410", getCacheValue(tempSwitchMap, "410", false));
		setSwitch(switchMap, "411", getCacheValue(tempSwitchMap, "411", false));
		setSwitch(switchMap, "456", getCacheValue(tempSwitchMap, "456", false));
		setSwitch(switchMap, "423", getCacheValue(tempSwitchMap, "423", false));
		setSwitch(switchMap, "582", getCacheValue(tempSwitchMap, "582", false));
		setSwitch(switchMap, "275", getCacheValue(tempSwitchMap, "275", false));
		setSwitch(switchMap, "286", getCacheValue(tempSwitchMap, "286", false));
		setSwitch(switchMap, "400", getCacheValue(tempSwitchMap, "400", false));
		setSwitch(switchMap, "304", getCacheValue(tempSwitchMap, "304", false));
		setSwitch(switchMap, "302", getCacheValue(tempSwitchMap, "302", false));
		setSwitch(switchMap, "393", getCacheValue(tempSwitchMap, "393", false));
		setSwitch(switchMap, "297", getCacheValue(tempSwitchMap, "297", false));
		setSwitch(switchMap, "318", getCacheValue(tempSwitchMap, "318", false));
		setSwitch(switchMap, "336", getCacheValue(tempSwitchMap, "336", false));
		setSwitch(switchMap, "369", getCacheValue(tempSwitchMap, "369", false));
		setSwitch(switchMap, "291", getCacheValue(tempSwitchMap, "291", false));
		setSwitch(switchMap, "313", getCacheValue(tempSwitchMap, "313", false));
		setSwitch(switchMap, "452", getCacheValue(tempSwitchMap, "452", false));
		setSwitch(switchMap, "733", getCacheValue(tempSwitchMap, "733", false));
		setSwitch(switchMap, "734", getCacheValue(tempSwitchMap, "734", false));
		setSwitch(switchMap, "735", getCacheValue(tempSwitchMap, "735", false));
		setSwitch(switchMap, "444", getCacheValue(tempSwitchMap, "444", false));
		setSwitch(switchMap, "19", getCacheValue(tempSwitchMap, "19", false));
		setSwitch(switchMap, "46", getCacheValue(tempSwitchMap, "46", false));
		// "145" passes true in the middle of a run of false entries; a bulk edit over this region
		// has to keep this single literal as it is.
		setSwitch(switchMap, "145", getCacheValue(tempSwitchMap, "145", true));
		setSwitch(switchMap, "621", getCacheValue(tempSwitchMap, "621", false));
		setSwitch(switchMap, "56", getCacheValue(tempSwitchMap, "56", false));
		setSwitch(switchMap, "54", getCacheValue(tempSwitchMap, "54", false));
		setSwitch(switchMap, "42", getCacheValue(tempSwitchMap, "42", false));
		setSwitch(switchMap, "55", getCacheValue(tempSwitchMap, "55", false));
		setSwitch(switchMap, "59", getCacheValue(tempSwitchMap, "59", false));
		setSwitch(switchMap, "65", getCacheValue(tempSwitchMap, "65", false));
		// Of the nine lines from "58" to "90", six pass true ("58", "930", "94", "85", "89" and
		// "90") and three pass false ("74", "96" and "91"). Check each literal on its own when
		// editing this group, because the pattern alternates irregularly.
		setSwitch(switchMap, "58", getCacheValue(tempSwitchMap, "58", true));
		setSwitch(switchMap, "930", getCacheValue(tempSwitchMap, "930", true));
		setSwitch(switchMap, "74", getCacheValue(tempSwitchMap, "74", false));
		setSwitch(switchMap, "96", getCacheValue(tempSwitchMap, "96", false));
		setSwitch(switchMap, "94", getCacheValue(tempSwitchMap, "94", true));
		setSwitch(switchMap, "91", getCacheValue(tempSwitchMap, "91", false));
		setSwitch(switchMap, "85", getCacheValue(tempSwitchMap, "85", true));
		setSwitch(switchMap, "89", getCacheValue(tempSwitchMap, "89", true));
		setSwitch(switchMap, "90", getCacheValue(tempSwitchMap, "90", true));
		setSwitch(switchMap, "102", getCacheValue(tempSwitchMap, "102", false));
		setSwitch(switchMap, "115", getCacheValue(tempSwitchMap, "115", false));
		setSwitch(switchMap, "99", getCacheValue(tempSwitchMap, "99", false));
		setSwitch(switchMap, "506", getCacheValue(tempSwitchMap, "506", false));
		setSwitch(switchMap, "591", getCacheValue(tempSwitchMap, "591", false));
		setSwitch(switchMap, "898", getCacheValue(tempSwitchMap, "898", false));
		setSwitch(switchMap, "531", getCacheValue(tempSwitchMap, "531", false));
		setSwitch(switchMap, "528", getCacheValue(tempSwitchMap, "528", false));
		setSwitch(switchMap, "529", getCacheValue(tempSwitchMap, "529", false));
		setSwitch(switchMap, "530", getCacheValue(tempSwitchMap, "530", false));
		setSwitch(switchMap, "659", getCacheValue(tempSwitchMap, "659", false));
		setSwitch(switchMap, "678", getCacheValue(tempSwitchMap, "678", false));
		setSwitch(switchMap, "542", getCacheValue(tempSwitchMap, "542", false));
		setSwitch(switchMap, "747", getCacheValue(tempSwitchMap, "747", false));
		setSwitch(switchMap, "543", getCacheValue(tempSwitchMap, "543", false));
		setSwitch(switchMap, "544", getCacheValue(tempSwitchMap, "544", false));
		setSwitch(switchMap, "133", getCacheValue(tempSwitchMap, "133", false));
		setSwitch(switchMap, "359", getCacheValue(tempSwitchMap, "359", false));
		setSwitch(switchMap, "360", getCacheValue(tempSwitchMap, "360", false));
		setSwitch(switchMap, "131", getCacheValue(tempSwitchMap, "131", false));
		setSwitch(switchMap, "119", getCacheValue(tempSwitchMap, "119", false));
		setSwitch(switchMap, "144", getCacheValue(tempSwitchMap, "144", false));
		setSwitch(switchMap, "117", getCacheValue(tempSwitchMap, "117", false));
		setSwitch(switchMap, "188", getCacheValue(tempSwitchMap, "188", false));
		setSwitch(switchMap, "205", getCacheValue(tempSwitchMap, "205", false));
		setSwitch(switchMap, "237", getCacheValue(tempSwitchMap, "237", false));
		// "239" and "140" are adjacent lines that both pass true; the lines that follow return to
		// false.
		setSwitch(switchMap, "239", getCacheValue(tempSwitchMap, "239", true));
		setSwitch(switchMap, "140", getCacheValue(tempSwitchMap, "140", true));
		setSwitch(switchMap, "136", getCacheValue(tempSwitchMap, "136", false));
		setSwitch(switchMap, "5", getCacheValue(tempSwitchMap, "5", false));
		setSwitch(switchMap, "138", getCacheValue(tempSwitchMap, "138", false));
		setSwitch(switchMap, "248", getCacheValue(tempSwitchMap, "248", false));
		setSwitch(switchMap, "478", getCacheValue(tempSwitchMap, "478", false));
		setSwitch(switchMap, "139", getCacheValue(tempSwitchMap, "139", false));
		setSwitch(switchMap, "147", getCacheValue(tempSwitchMap, "147", false));
		setSwitch(switchMap, "129", getCacheValue(tempSwitchMap, "129", false));
		setSwitch(switchMap, "163", getCacheValue(tempSwitchMap, "163", false));
		setSwitch(switchMap, "155", getCacheValue(tempSwitchMap, "155", false));
		setSwitch(switchMap, "519", getCacheValue(tempSwitchMap, "519", false));
		setSwitch(switchMap, "67", getCacheValue(tempSwitchMap, "67", false));
		setSwitch(switchMap, "165", getCacheValue(tempSwitchMap, "165", false));
		setSwitch(switchMap, "344", getCacheValue(tempSwitchMap, "344", false));
		setSwitch(switchMap, "386", getCacheValue(tempSwitchMap, "386", false));
		setSwitch(switchMap, "358", getCacheValue(tempSwitchMap, "358", false));
		setSwitch(switchMap, "299", getCacheValue(tempSwitchMap, "299", false));
		setSwitch(switchMap, "204", getCacheValue(tempSwitchMap, "204", false));
		setSwitch(switchMap, "247", getCacheValue(tempSwitchMap, "247", false));
		setSwitch(switchMap, "202", getCacheValue(tempSwitchMap, "202", false));
		setSwitch(switchMap, "213", getCacheValue(tempSwitchMap, "213", false));
		setSwitch(switchMap, "221", getCacheValue(tempSwitchMap, "221", false));
		setSwitch(switchMap, "234", getCacheValue(tempSwitchMap, "234", false));
		setSwitch(switchMap, "207", getCacheValue(tempSwitchMap, "207", false));
		setSwitch(switchMap, "240", getCacheValue(tempSwitchMap, "240", false));
		setSwitch(switchMap, "251", getCacheValue(tempSwitchMap, "251", false));
		setSwitch(switchMap, "263", getCacheValue(tempSwitchMap, "263", false));
		setSwitch(switchMap, "612", getCacheValue(tempSwitchMap, "612", false));
		setSwitch(switchMap, "250", getCacheValue(tempSwitchMap, "250", false));
		setSwitch(switchMap, "259", getCacheValue(tempSwitchMap, "259", false));
		setSwitch(switchMap, "434", getCacheValue(tempSwitchMap, "434", false));
		setSwitch(switchMap, "208", getCacheValue(tempSwitchMap, "208", false));
		setSwitch(switchMap, "381", getCacheValue(tempSwitchMap, "381", false));
		setSwitch(switchMap, "245", getCacheValue(tempSwitchMap, "245", false));
		setSwitch(switchMap, "274", getCacheValue(tempSwitchMap, "274", false));
		setSwitch(switchMap, "317", getCacheValue(tempSwitchMap, "317", false));
		setSwitch(switchMap, "319", getCacheValue(tempSwitchMap, "319", false));
		setSwitch(switchMap, "283", getCacheValue(tempSwitchMap, "283", false));
		setSwitch(switchMap, "365", getCacheValue(tempSwitchMap, "365", false));
		setSwitch(switchMap, "901", getCacheValue(tempSwitchMap, "901", false));
		setSwitch(switchMap, "828", getCacheValue(tempSwitchMap, "828", false));
		setSwitch(switchMap, "300", getCacheValue(tempSwitchMap, "300", false));
		setSwitch(switchMap, "249", getCacheValue(tempSwitchMap, "249", false));
		setSwitch(switchMap, "294", getCacheValue(tempSwitchMap, "294", false));
		setSwitch(switchMap, "820", getCacheValue(tempSwitchMap, "820", false));
		setSwitch(switchMap, "295", getCacheValue(tempSwitchMap, "295", false));
		setSwitch(switchMap, "361", getCacheValue(tempSwitchMap, "361", false));
		setSwitch(switchMap, "350", getCacheValue(tempSwitchMap, "350", false));
		// "330" is given true while the lines immediately around it pass false.
		setSwitch(switchMap, "330", getCacheValue(tempSwitchMap, "330", true));
		setSwitch(switchMap, "346", getCacheValue(tempSwitchMap, "346", false));
		setSwitch(switchMap, "308", getCacheValue(tempSwitchMap, "308", false));
		setSwitch(switchMap, "366", getCacheValue(tempSwitchMap, "366", false));
		setSwitch(switchMap, "422", getCacheValue(tempSwitchMap, "422", false));
		setSwitch(switchMap, "401", getCacheValue(tempSwitchMap, "401", false));
		setSwitch(switchMap, "408", getCacheValue(tempSwitchMap, "408", false));
		setSwitch(switchMap, "407", getCacheValue(tempSwitchMap, "407", false));
		setSwitch(switchMap, "370", getCacheValue(tempSwitchMap, "370", false));
		setSwitch(switchMap, "416", getCacheValue(tempSwitchMap, "416", false));
		setSwitch(switchMap, "453", getCacheValue(tempSwitchMap, "453", false));
		setSwitch(switchMap, "426", getCacheValue(tempSwitchMap, "426", false));
		setSwitch(switchMap, "443", getCacheValue(tempSwitchMap, "443", false));
		setSwitch(switchMap, "699", getCacheValue(tempSwitchMap, "699", false));
		setSwitch(switchMap, "974", getCacheValue(tempSwitchMap, "974", false));
		setSwitch(switchMap, "441", getCacheValue(tempSwitchMap, "441", false));
		setSwitch(switchMap, "466", getCacheValue(tempSwitchMap, "466", false));
		setSwitch(switchMap, "707", getCacheValue(tempSwitchMap, "707", false));
		setSwitch(switchMap, "872", getCacheValue(tempSwitchMap, "872", false));
		setSwitch(switchMap, "459", getCacheValue(tempSwitchMap, "459", false));
		setSwitch(switchMap, "573", getCacheValue(tempSwitchMap, "573", false));
		setSwitch(switchMap, "578", getCacheValue(tempSwitchMap, "578", false));
		setSwitch(switchMap, "460", getCacheValue(tempSwitchMap, "460", false));
		setSwitch(switchMap, "462", getCacheValue(tempSwitchMap, "462", false));
		setSwitch(switchMap, "451", getCacheValue(tempSwitchMap, "451", false));
		// "471" passes true; the surrounding entries in this stretch pass false.
		setSwitch(switchMap, "471", getCacheValue(tempSwitchMap, "471", true));
		setSwitch(switchMap, "477", getCacheValue(tempSwitchMap, "477", false));
		setSwitch(switchMap, "489", getCacheValue(tempSwitchMap, "489", false));
		setSwitch(switchMap, "492", getCacheValue(tempSwitchMap, "492", false));
		setSwitch(switchMap, "499", getCacheValue(tempSwitchMap, "499", false));
		setSwitch(switchMap, "461", getCacheValue(tempSwitchMap, "461", false));
		setSwitch(switchMap, "479", getCacheValue(tempSwitchMap, "479", false));
		setSwitch(switchMap, "494", getCacheValue(tempSwitchMap, "494", false));
		setSwitch(switchMap, "594", getCacheValue(tempSwitchMap, "594", false));
		setSwitch(switchMap, "628", getCacheValue(tempSwitchMap, "628", false));
		setSwitch(switchMap, "583", getCacheValue(tempSwitchMap, "583", false));
		setSwitch(switchMap, "601", getCacheValue(tempSwitchMap, "601", false));
		setSwitch(switchMap, "503", getCacheValue(tempSwitchMap, "503", false));
		setSwitch(switchMap, "490", getCacheValue(tempSwitchMap, "490", false));
		setSwitch(switchMap, "523", getCacheValue(tempSwitchMap, "523", false));
		setSwitch(switchMap, "551", getCacheValue(tempSwitchMap, "551", false));
		setSwitch(switchMap, "540", getCacheValue(tempSwitchMap, "540", false));
		setSwitch(switchMap, "541", getCacheValue(tempSwitchMap, "541", false));
		setSwitch(switchMap, "556", getCacheValue(tempSwitchMap, "556", false));
		setSwitch(switchMap, "557", getCacheValue(tempSwitchMap, "557", false));
		setSwitch(switchMap, "558", getCacheValue(tempSwitchMap, "558", false));
		setSwitch(switchMap, "549", getCacheValue(tempSwitchMap, "549", false));
		setSwitch(switchMap, "555", getCacheValue(tempSwitchMap, "555", false));
		setSwitch(switchMap, "559", getCacheValue(tempSwitchMap, "559", false));
		setSwitch(switchMap, "574", getCacheValue(tempSwitchMap, "574", false));
		setSwitch(switchMap, "565", getCacheValue(tempSwitchMap, "565", false));
		setSwitch(switchMap, "569", getCacheValue(tempSwitchMap, "569", false));
		setSwitch(switchMap, "589", getCacheValue(tempSwitchMap, "589", false));
		setSwitch(switchMap, "579", getCacheValue(tempSwitchMap, "579", false));
		setSwitch(switchMap, "773", getCacheValue(tempSwitchMap, "773", false));
		setSwitch(switchMap, "592", getCacheValue(tempSwitchMap, "592", false));
		// "619" passes true among false neighbours; the same key literal must appear in both the
		// getCacheValue call and the setSwitch call.
		setSwitch(switchMap, "619", getCacheValue(tempSwitchMap, "619", true));
		setSwitch(switchMap, "609", getCacheValue(tempSwitchMap, "609", false));
		setSwitch(switchMap, "638", getCacheValue(tempSwitchMap, "638", false));
		setSwitch(switchMap, "615", getCacheValue(tempSwitchMap, "615", false));
		setSwitch(switchMap, "640", getCacheValue(tempSwitchMap, "640", false));
		setSwitch(switchMap, "586", getCacheValue(tempSwitchMap, "586", false));
		setSwitch(switchMap, "647", getCacheValue(tempSwitchMap, "647", false));
		setSwitch(switchMap, "652", getCacheValue(tempSwitchMap, "652", false));
		setSwitch(switchMap, "618", getCacheValue(tempSwitchMap, "618", false));
		setSwitch(switchMap, "643", getCacheValue(tempSwitchMap, "643", false));
		setSwitch(switchMap, "648", getCacheValue(tempSwitchMap, "648", false));
		setSwitch(switchMap, "835", getCacheValue(tempSwitchMap, "835", false));
		setSwitch(switchMap, "664", getCacheValue(tempSwitchMap, "664", false));
		// "665" passes true; the literal booleans in this method carry no pattern tied to the key
		// values, so each one has to be read on its own line.
		setSwitch(switchMap, "665", getCacheValue(tempSwitchMap, "665", true));
		setSwitch(switchMap, "676", getCacheValue(tempSwitchMap, "676", false));
		setSwitch(switchMap, "783", getCacheValue(tempSwitchMap, "783", false));
		setSwitch(switchMap, "667", getCacheValue(tempSwitchMap, "667", false));
		setSwitch(switchMap, "670", getCacheValue(tempSwitchMap, "670", false));
		setSwitch(switchMap, "693", getCacheValue(tempSwitchMap, "693", false));
		setSwitch(switchMap, "694", getCacheValue(tempSwitchMap, "694", false));
		setSwitch(switchMap, "627", getCacheValue(tempSwitchMap, "627", false));
		setSwitch(switchMap, "687", getCacheValue(tempSwitchMap, "687", false));
		setSwitch(switchMap, "706", getCacheValue(tempSwitchMap, "706", false));
		setSwitch(switchMap, "700", getCacheValue(tempSwitchMap, "700", false));
		setSwitch(switchMap, "364", getCacheValue(tempSwitchMap, "364", false));
		setSwitch(switchMap, "685", getCacheValue(tempSwitchMap, "685", false));
		setSwitch(switchMap, "690", getCacheValue(tempSwitchMap, "690", false));
		setSwitch(switchMap, "689", getCacheValue(tempSwitchMap, "689", false));
		setSwitch(switchMap, "697", getCacheValue(tempSwitchMap, "697", false));
		setSwitch(switchMap, "703", getCacheValue(tempSwitchMap, "703", false));
		setSwitch(switchMap, "705", getCacheValue(tempSwitchMap, "705", false));
		setSwitch(switchMap, "710", getCacheValue(tempSwitchMap, "710", false));
		setSwitch(switchMap, "711", getCacheValue(tempSwitchMap, "711", false));
		setSwitch(switchMap, "736", getCacheValue(tempSwitchMap, "736", false));
		setSwitch(switchMap, "743", getCacheValue(tempSwitchMap, "743", false));
		setSwitch(switchMap, "737", getCacheValue(tempSwitchMap, "737", false));
		setSwitch(switchMap, "726", getCacheValue(tempSwitchMap, "726", false));
		setSwitch(switchMap, "742", getCacheValue(tempSwitchMap, "742", false));
		setSwitch(switchMap, "721", getCacheValue(tempSwitchMap, "721", false));
		setSwitch(switchMap, "762", getCacheValue(tempSwitchMap, "762", false));
		setSwitch(switchMap, "752", getCacheValue(tempSwitchMap, "752", false));
		setSwitch(switchMap, "745", getCacheValue(tempSwitchMap, "745", false));
		// "563" sits among keys in the 700s but passes true, and its placement has no effect on
		// the result because no line depends on an earlier one.
		setSwitch(switchMap, "563", getCacheValue(tempSwitchMap, "563", true));
		setSwitch(switchMap, "757", getCacheValue(tempSwitchMap, "757", false));
		setSwitch(switchMap, "741", getCacheValue(tempSwitchMap, "741", false));
		setSwitch(switchMap, "774", getCacheValue(tempSwitchMap, "774", false));
		setSwitch(switchMap, "755", getCacheValue(tempSwitchMap, "755", false));
		// "768" passes true among lines in this stretch that pass false.
		setSwitch(switchMap, "768", getCacheValue(tempSwitchMap, "768", true));
		setSwitch(switchMap, "759", getCacheValue(tempSwitchMap, "759", false));
		setSwitch(switchMap, "767", getCacheValue(tempSwitchMap, "767", false));
		setSwitch(switchMap, "766", getCacheValue(tempSwitchMap, "766", false));
		setSwitch(switchMap, "833", getCacheValue(tempSwitchMap, "833", false));
		setSwitch(switchMap, "927", getCacheValue(tempSwitchMap, "927", false));
		setSwitch(switchMap, "867", getCacheValue(tempSwitchMap, "867", false));
		setSwitch(switchMap, "728", getCacheValue(tempSwitchMap, "728", false));
		setSwitch(switchMap, "778", getCacheValue(tempSwitchMap, "778", false));
		setSwitch(switchMap, "764", getCacheValue(tempSwitchMap, "764", false));
		setSwitch(switchMap, "792", getCacheValue(tempSwitchMap, "792", false));
		setSwitch(switchMap, "973", getCacheValue(tempSwitchMap, "973", false));
		setSwitch(switchMap, "786", getCacheValue(tempSwitchMap, "786", false));
		setSwitch(switchMap, "784", getCacheValue(tempSwitchMap, "784", false));
		setSwitch(switchMap, "793", getCacheValue(tempSwitchMap, "793", false));
		setSwitch(switchMap, "880", getCacheValue(tempSwitchMap, "880", false));
		setSwitch(switchMap, "777", getCacheValue(tempSwitchMap, "777", false));
		setSwitch(switchMap, "813", getCacheValue(tempSwitchMap, "813", false));
		setSwitch(switchMap, "669", getCacheValue(tempSwitchMap, "669", false));
		setSwitch(switchMap, "798", getCacheValue(tempSwitchMap, "798", false));
		setSwitch(switchMap, "810", getCacheValue(tempSwitchMap, "810", false));
		setSwitch(switchMap, "824", getCacheValue(tempSwitchMap, "824", false));
		setSwitch(switchMap, "822", getCacheValue(tempSwitchMap, "822", false));
		setSwitch(switchMap, "806", getCacheValue(tempSwitchMap, "806", false));
		setSwitch(switchMap, "823", getCacheValue(tempSwitchMap, "823", false));
		setSwitch(switchMap, "825", getCacheValue(tempSwitchMap, "825", false));
		setSwitch(switchMap, "832", getCacheValue(tempSwitchMap, "832", false));
		setSwitch(switchMap, "846", getCacheValue(tempSwitchMap, "846", false));
		setSwitch(switchMap, "799", getCacheValue(tempSwitchMap, "799", false));
		setSwitch(switchMap, "450", getCacheValue(tempSwitchMap, "450", false));
		setSwitch(switchMap, "839", getCacheValue(tempSwitchMap, "839", false));
		setSwitch(switchMap, "842", getCacheValue(tempSwitchMap, "842", false));
		setSwitch(switchMap, "843", getCacheValue(tempSwitchMap, "843", false));
		setSwitch(switchMap, "856", getCacheValue(tempSwitchMap, "856", false));
		setSwitch(switchMap, "859", getCacheValue(tempSwitchMap, "859", false));
		setSwitch(switchMap, "860", getCacheValue(tempSwitchMap, "860", false));
		setSwitch(switchMap, "869", getCacheValue(tempSwitchMap, "869", false));
		setSwitch(switchMap, "870", getCacheValue(tempSwitchMap, "870", false));
		setSwitch(switchMap, "857", getCacheValue(tempSwitchMap, "857", false));
		setSwitch(switchMap, "862", getCacheValue(tempSwitchMap, "862", false));
		setSwitch(switchMap, "866", getCacheValue(tempSwitchMap, "866", false));
		setSwitch(switchMap, "868", getCacheValue(tempSwitchMap, "868", false));
		setSwitch(switchMap, "335", getCacheValue(tempSwitchMap, "335", false));
		setSwitch(switchMap, "840", getCacheValue(tempSwitchMap, "840", false));
		setSwitch(switchMap, "841", getCacheValue(tempSwitchMap, "841", false));
		setSwitch(switchMap, "882", getCacheValue(tempSwitchMap, "882", false));
		setSwitch(switchMap, "888", getCacheValue(tempSwitchMap, "888", false));
		setSwitch(switchMap, "889", getCacheValue(tempSwitchMap, "889", false));
		setSwitch(switchMap, "908", getCacheValue(tempSwitchMap, "908", false));
		setSwitch(switchMap, "899", getCacheValue(tempSwitchMap, "899", false));
		setSwitch(switchMap, "894", getCacheValue(tempSwitchMap, "894", false));
		setSwitch(switchMap, "911", getCacheValue(tempSwitchMap, "911", false));
		setSwitch(switchMap, "904", getCacheValue(tempSwitchMap, "904", false));
		setSwitch(switchMap, "907", getCacheValue(tempSwitchMap, "907", false));
		setSwitch(switchMap, "903", getCacheValue(tempSwitchMap, "903", false));
		setSwitch(switchMap, "916", getCacheValue(tempSwitchMap, "916", false));
		setSwitch(switchMap, "918", getCacheValue(tempSwitchMap, "918", false));
		setSwitch(switchMap, "928", getCacheValue(tempSwitchMap, "928", false));
		setSwitch(switchMap, "525", getCacheValue(tempSwitchMap, "525", false));
		setSwitch(switchMap, "932", getCacheValue(tempSwitchMap, "932", false));
		setSwitch(switchMap, "929", getCacheValue(tempSwitchMap, "929", false));
		setSwitch(switchMap, "934", getCacheValue(tempSwitchMap, "934", false));
		setSwitch(switchMap, "937", getCacheValue(tempSwitchMap, "937", false));
		setSwitch(switchMap, "925", getCacheValue(tempSwitchMap, "925", false));
		setSwitch(switchMap, "938", getCacheValue(tempSwitchMap, "938", false));
		setSwitch(switchMap, "936", getCacheValue(tempSwitchMap, "936", false));
		setSwitch(switchMap, "941", getCacheValue(tempSwitchMap, "941", false));
		setSwitch(switchMap, "449", getCacheValue(tempSwitchMap, "449", false));
		setSwitch(switchMap, "939", getCacheValue(tempSwitchMap, "939", false));
		setSwitch(switchMap, "946", getCacheValue(tempSwitchMap, "946", true));
		setSwitch(switchMap, "942", getCacheValue(tempSwitchMap, "942", false));
		setSwitch(switchMap, "948", getCacheValue(tempSwitchMap, "948", false));
		// Four-digit keys such as "1012" are interleaved with three-digit ones, for example "1012"
		// between "948" and "947", which is another reason to search for a key by its literal
		// rather than by its position.
		setSwitch(switchMap, "1012", getCacheValue(tempSwitchMap, "1012", false));
		setSwitch(switchMap, "947", getCacheValue(tempSwitchMap, "947", false));
		setSwitch(switchMap, "949", getCacheValue(tempSwitchMap, "949", false));
		setSwitch(switchMap, "954", getCacheValue(tempSwitchMap, "954", false));
		setSwitch(switchMap, "956", getCacheValue(tempSwitchMap, "956", false));
		setSwitch(switchMap, "957", getCacheValue(tempSwitchMap, "957", false));
		setSwitch(switchMap, "962", getCacheValue(tempSwitchMap, "962", false));
		setSwitch(switchMap, "961", getCacheValue(tempSwitchMap, "961", false));
		setSwitch(switchMap, "964", getCacheValue(tempSwitchMap, "964", false));
		setSwitch(switchMap, "960", getCacheValue(tempSwitchMap, "960", false));
		setSwitch(switchMap, "958", getCacheValue(tempSwitchMap, "958", false));
		setSwitch(switchMap, "965", getCacheValue(tempSwitchMap, "965", false));
		setSwitch(switchMap, "967", getCacheValue(tempSwitchMap, "967", false));
		setSwitch(switchMap, "966", getCacheValue(tempSwitchMap, "966", false));
		setSwitch(switchMap, "972", getCacheValue(tempSwitchMap, "972", false));
		// "980" and "984" a few lines below both pass true, and the lines between them pass false.
		setSwitch(switchMap, "980", getCacheValue(tempSwitchMap, "980", true));
		setSwitch(switchMap, "981", getCacheValue(tempSwitchMap, "981", false));
		setSwitch(switchMap, "982", getCacheValue(tempSwitchMap, "982", false));
		setSwitch(switchMap, "983", getCacheValue(tempSwitchMap, "983", false));
		setSwitch(switchMap, "984", getCacheValue(tempSwitchMap, "984", true));
		setSwitch(switchMap, "979", getCacheValue(tempSwitchMap, "979", false));
		setSwitch(switchMap, "968", getCacheValue(tempSwitchMap, "968", false));
		setSwitch(switchMap, "985", getCacheValue(tempSwitchMap, "985", false));
		setSwitch(switchMap, "991", getCacheValue(tempSwitchMap, "991", false));
		setSwitch(switchMap, "988", getCacheValue(tempSwitchMap, "988", false));
		setSwitch(switchMap, "989", getCacheValue(tempSwitchMap, "989", false));
		setSwitch(switchMap, "992", getCacheValue(tempSwitchMap, "992", false));
		setSwitch(switchMap, "1007", getCacheValue(tempSwitchMap, "1007", false));
		setSwitch(switchMap, "994", getCacheValue(tempSwitchMap, "994", false));
		setSwitch(switchMap, "999", getCacheValue(tempSwitchMap, "999", false));
		setSwitch(switchMap, "1000", getCacheValue(tempSwitchMap, "1000", false));
		setSwitch(switchMap, "1004", getCacheValue(tempSwitchMap, "1004", false));
		setSwitch(switchMap, "1009", getCacheValue(tempSwitchMap, "1009", false));
		setSwitch(switchMap, "1013", getCacheValue(tempSwitchMap, "1013", false));
		setSwitch(switchMap, "1017", getCacheValue(tempSwitchMap, "1017", false));
		// These five lines take their keys from SwitchConfig constants instead of literals, so the
		// key strings themselves are defined in SwitchConfig. Changing a constant's value there
		// changes which entry these lines read and write. If a constant's value equals a literal
		// used elsewhere in this method, the two lines pass the same key string.
		setSwitch(switchMap, SwitchConfig.block_h5_domain_switch, getCacheValue(tempSwitchMap, SwitchConfig.block_h5_domain_switch, false));
		setSwitch(switchMap, SwitchConfig.search_personal_commend, getCacheValue(tempSwitchMap, SwitchConfig.search_personal_commend, false));
		setSwitch(switchMap, SwitchConfig.category_personal_commend, getCacheValue(tempSwitchMap, SwitchConfig.category_personal_commend, false));
		setSwitch(switchMap, SwitchConfig.list_timelimit_recommend, getCacheValue(tempSwitchMap, SwitchConfig.list_timelimit_recommend, false));
		setSwitch(switchMap, SwitchConfig.app_medicine_switch, getCacheValue(tempSwitchMap, SwitchConfig.app_medicine_switch, false));
		// Literal numeric keys resume after the SwitchConfig block, in the same pattern: the same
		// key on both calls, and a literal boolean passed to getCacheValue.
		setSwitch(switchMap, "1016", getCacheValue(tempSwitchMap, "1016", false));
		setSwitch(switchMap, "1018", getCacheValue(tempSwitchMap, "1018", false));
		setSwitch(switchMap, "1019", getCacheValue(tempSwitchMap, "1019", false));
		setSwitch(switchMap, "1026", getCacheValue(tempSwitchMap, "1026", false));
		setSwitch(switchMap, "1020", getCacheValue(tempSwitchMap, "1020", false));
		setSwitch(switchMap, "1021", getCacheValue(tempSwitchMap, "1021", false));
		setSwitch(switchMap, "1027", getCacheValue(tempSwitchMap, "1027", false));
		setSwitch(switchMap, "1024", getCacheValue(tempSwitchMap, "1024", false));
		setSwitch(switchMap, "1025", getCacheValue(tempSwitchMap, "1025", false));
		setSwitch(switchMap, "1022", getCacheValue(tempSwitchMap, "1022", false));
		setSwitch(switchMap, "1001", getCacheValue(tempSwitchMap, "1001", false));
		// "1029" is the last key in this method to pass true; as everywhere else, the literal is
		// the third argument to getCacheValue, not to setSwitch.
		setSwitch(switchMap, "1029", getCacheValue(tempSwitchMap, "1029", true));
		// "924" is the final key handled by this method. A new key can be added as a line anywhere
		// in this list, since no line uses another line's result.
		setSwitch(switchMap, "924", getCacheValue(tempSwitchMap, "924", false));
		if(isInMainProcess) {
		}
	}
	/**
	 * Applies the same per-key pattern as initOperateSwitch to nine descriptive keys, writing into
	 * the switchMap passed to this call. Nothing in this class ties that map to the one given to
	 * initOperateSwitch, so whether the two methods fill the same map depends on the caller.
	 */
	@Override
	public void initMiddleSwitch(Map<String, Boolean> switchMap, Map<String, Boolean> tempSwitchMap) {
		// Trace for the first key: getCacheValue(tempSwitchMap, "ANDROID_SCORING_SWITCH", false)
		// is evaluated and its result is stored via setSwitch under the same key. Here too, both
		// copies of the key string must match exactly.
		setSwitch(switchMap, "ANDROID_SCORING_SWITCH", getCacheValue(tempSwitchMap, "ANDROID_SCORING_SWITCH", false));
		setSwitch(switchMap, "PRODUCT_DETAIL_CUSTOMER_SERVICE_SWITCH", getCacheValue(tempSwitchMap, "PRODUCT_DETAIL_CUSTOMER_SERVICE_SWITCH", false));
		// This line and the two that follow, all with keys starting with CUSTOMER_, pass true, as
		// does HT_ID_Verification_Switch at the end. The other five keys in this method pass
		// false.
		setSwitch(switchMap, "CUSTOMER_LEAVE_MESSAGE_SWITCH", getCacheValue(tempSwitchMap, "CUSTOMER_LEAVE_MESSAGE_SWITCH", true));
		setSwitch(switchMap, "CUSTOMER_ONLINE_CUSTOMER_SWITCH", getCacheValue(tempSwitchMap, "CUSTOMER_ONLINE_CUSTOMER_SWITCH", true));
		setSwitch(switchMap, "CUSTOMER_CONTACT_PHONE_SWITCH", getCacheValue(tempSwitchMap, "CUSTOMER_CONTACT_PHONE_SWITCH", true));
		// Keys here are plain strings with no SwitchConfig constant behind them, so renaming one
		// means editing both of its occurrences on the line.
		setSwitch(switchMap, "ENABLE_APP_PIC_TO_WEBP_AB_TEST", getCacheValue(tempSwitchMap, "ENABLE_APP_PIC_TO_WEBP_AB_TEST", false));
		setSwitch(switchMap, "UNPAY_REMIND_SWITCH", getCacheValue(tempSwitchMap, "UNPAY_REMIND_SWITCH", false));
		setSwitch(switchMap, "GIFT_CARD_RETIRE", getCacheValue(tempSwitchMap, "GIFT_CARD_RETIRE", false));
		// This key mixes upper and lower case, unlike the others. Since the key is an ordinary
		// String, case is part of its value, and an all-capitals spelling would be a different
		// key.
		setSwitch(switchMap, "HT_ID_Verification_Switch", getCacheValue(tempSwitchMap, "HT_ID_Verification_Switch", true));
		if(isInMainProcess) {
		}
	}
}
