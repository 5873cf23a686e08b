/*
 * Static helpers that turn editor spans and style text into CSS style and class objects for HTML
 * conversion. getTextSections walks a Spanned at each CharacterStyle boundary and builds one
 * Section per run. getParagraphCssStyles collects paragraph styles and guarantees one margin
 * style. extractClassesFromStyles groups styles into at most one list class and one block class,
 * and getElementToWrapIn picks the wrapping element from such classes.
 */
package com.sytevel.richtexteditor.util;

import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ParagraphStyle;

import com.sytevel.richtexteditor.converter.HtmlElement;
import com.sytevel.richtexteditor.converter.builder.ClassIndexGenerator;
import com.sytevel.richtexteditor.converter.creator.Creators;
import com.sytevel.richtexteditor.converter.creator.CssClassCreator;
import com.sytevel.richtexteditor.converter.creator.ParagraphStyleCreator;
import com.sytevel.richtexteditor.converter.cssclass.CssClass;
import com.sytevel.richtexteditor.converter.cssclass.CssClassCheckList;
import com.sytevel.richtexteditor.converter.cssclass.CssClassDiv;
import com.sytevel.richtexteditor.converter.cssclass.CssClassListItem;
import com.sytevel.richtexteditor.converter.cssclass.CssClassOrderedList;
import com.sytevel.richtexteditor.converter.cssclass.CssClassUnorderedList;
import com.sytevel.richtexteditor.converter.parser.ParserOptions;
import com.sytevel.richtexteditor.converter.section.CssSection;
import com.sytevel.richtexteditor.converter.section.Section;
import com.sytevel.richtexteditor.converter.section.SectionFactory;
import com.sytevel.richtexteditor.converter.style.ComplexCssChecklistStyle;
import com.sytevel.richtexteditor.converter.style.CssStyle;
import com.sytevel.richtexteditor.converter.style.CssStyleListCheckboxState;
import com.sytevel.richtexteditor.converter.style.CssStyleListType;
import com.sytevel.richtexteditor.converter.style.CssStyleMargin;
import com.sytevel.richtexteditor.converter.style.CssStyleTextMargin;

import logging.Logger2;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class BuilderHelper {

  private static final String TAG = "BuilderHelper";
  public static final String RGB_FORMAT = "rgb";
  public static final String HEX_PATTERN = "^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6})";


  /**
   * Keeps only digits and commas, reads up to three integers and passes them to Color.rgb, with
   * missing components left at 0. Example: "rgb(255, 0, 128)" becomes "255,0,128", giving 255, 0,
   * 128. A null or empty input gives 0, 0, 0.
   */
  public static String convertFromRgbToHex(@Nullable String colorString) {

    int r = 0;
    int g = 0;
    int b = 0;

    if (!TextUtils.isEmpty(colorString)) {
      Logger2.tag(TAG).log("convertFromRgbToHex %s", colorString);
      String regex = "[^0-9,]";
      String[] rgbColorArray = colorString.replaceAll(regex, "").split(",");
      if (rgbColorArray != null) {
        try {
          if (rgbColorArray.length > 0) {

            if (rgbColorArray.length == 1) {
              r = Integer.valueOf(rgbColorArray[0]);
            }

            if (rgbColorArray.length == 2) {
              r = Integer.valueOf(rgbColorArray[0]);
              g = Integer.valueOf(rgbColorArray[1]);
            }

            if (rgbColorArray.length == 3) {
              r = Integer.valueOf(rgbColorArray[0]);
              g = Integer.valueOf(rgbColorArray[1]);
              b = Integer.valueOf(rgbColorArray[2]);
            }
          }
        } catch (NumberFormatException nfe) {
          Logger2.tag("BuilderHelper").d("convertFromRgbToHex exception for rgb value %s", colorString);
        }
      }
    }

    return TextUtil.toHtmlColor(Color.rgb(r, g, b));
  }

  /**
   * List-type styles go into one list class and all others into one block class, with the list
   * class placed first in the result. The list class is ordered when the first list style seen has
   * the value "decimal".
   */
  public static List<CssClass> extractClassesFromStyles(List<CssStyle> styles) {
    List<CssClass> resultList = new ArrayList<CssClass>(2);

    CssClass listClass = null;
    CssClass blockClass = null;

    for (CssStyle style : styles) {

      if (isOneOfListStyles(style)) {
        if (listClass == null) {
          if (style.getValue() != null && style.getValue().equals("decimal")) {
            HtmlElement openTag = HtmlElement.OL;
            listClass = new CssClassOrderedList(openTag.toString() + ClassIndexGenerator.generate(openTag));
          } else {
            HtmlElement openTag = HtmlElement.UL;
            listClass = new CssClassUnorderedList(openTag.toString() + ClassIndexGenerator.generate(openTag));
          }
        }
        listClass.addStyle(style);
      } else {
        // The block type is fixed by the first non-list style: it is a list item only if a list
        // class exists by then, so a non-list style that comes before every list style yields a
        // div.
        if (blockClass == null) {
          if (listClass instanceof CssClassOrderedList || listClass instanceof CssClassUnorderedList) {
            HtmlElement openTag = HtmlElement.LI;
            blockClass = new CssClassListItem(openTag.toString() + ClassIndexGenerator.generate(openTag));
          } else {
            HtmlElement openTag = HtmlElement.DIV;
            blockClass = new CssClassDiv(openTag.toString() + ClassIndexGenerator.generate(openTag));
          }
        }

        blockClass.addStyle(style);
      }
    }

    if (listClass != null) resultList.add(listClass);
    if (blockClass != null) resultList.add(blockClass);

    return resultList;
  }

  /**
   * Returns the first non-null class of the given type, or null if none matches.
   */
  public static CssClass getClassOfType(CssClass.CssClassType type, List<CssClass> classList) {
    CssClass resultCssClass = null;

    for (CssClass clazz : classList) {
      if (clazz == null) {
        continue;
      }
      if (type.equals(clazz.getClassType())) {
        resultCssClass = clazz;
        break;
      }
    }

    return resultCssClass;
  }

  /**
   * Each list class overrides the element, so the last one wins; a list item class sets LI only
   * while the element is still DIV. Example: [list item, unordered list] gives LI, then UL.
   */
  public static HtmlElement getElementToWrapIn(List<CssClass> currentClasses) {

    HtmlElement currentElement = HtmlElement.DIV;

    for (CssClass cssClass : currentClasses) {

      //if current section list type is unordered list (ul tag)
      if (cssClass instanceof CssClassUnorderedList) {
        currentElement = HtmlElement.UL;
      }
      //if current section list type is ordered list (ol tag)
      else if (cssClass instanceof CssClassOrderedList) {
        currentElement = HtmlElement.OL;
      }
      //if current section list type is a checklist
      else if (cssClass instanceof CssClassCheckList) {
        currentElement = HtmlElement.ULC;
      }
      //if current section it's a li element
      else if (cssClass instanceof CssClassListItem) {
        //cannot wrap li in li block
        if (currentElement == HtmlElement.DIV) {
          currentElement = HtmlElement.LI;
        }
      }
    }

    return currentElement;
  }


  private static boolean isOneOfListStyles(CssStyle style) {
    return (style instanceof CssStyleListType || style instanceof CssStyleListCheckboxState
        || style instanceof ComplexCssChecklistStyle);
  }

  /**
   * Add margin to div wrapped style if it is defined, or add default value if not
   */
  public static List<CssStyle> getParagraphCssStyles(Spanned builder, int fromPos, int toPos) {
    List<CssStyle> styles = new ArrayList<>();
    CssClassCreator<ParagraphStyle> aStyleCreator = new ParagraphStyleCreator();

    // Each overlapping ParagraphStyle yields zero or more CSS styles; null results are dropped.
    ParagraphStyle[] styleList = builder.getSpans(fromPos, toPos, ParagraphStyle.class);
    for (ParagraphStyle aStyle : styleList) {
      for (CssStyle newStyle : aStyleCreator.create(aStyle)) {
        if (newStyle != null) {
          styles.add(newStyle);
        }
      }
    }

    boolean hasMargin = false;

    // Swaps each text margin in place for a plain margin holding only its digits, e.g. "16px"
    // becomes "16".
    for (int i = 0; i < styles.size(); i++) {
      CssStyle cssStyle = styles.get(i);
      if (cssStyle instanceof CssStyleTextMargin) {
        String margin = cssStyle.getValue().replaceAll("\\D+", "");
        styles.remove(i);
        CssStyle newCssStyle = new CssStyleMargin();
        newCssStyle.setValue(margin);
        styles.add(i, newCssStyle);
        hasMargin = true;
      }
      if (cssStyle instanceof CssStyleMargin) {
        hasMargin = true;
      }
    }

    // With no margin of either kind found, a zero margin is appended.
    if (!hasMargin) {
      CssStyleMargin margin = new CssStyleMargin();
      margin.setValue(0);
      styles.add(margin);
    }

    return styles;
  }

  /**
   * Split styled text to sections
   *
   * @param spanned  Spanned to parse
   * @param fromPos  start position
   * @param toPos    end position
   * @param creators set of creators to create instance of tags
   * @return text section list
   */
  public static List<Section> getTextSections(Spanned spanned, int fromPos, int toPos, Creators creators, CssClass aClassWhokilledMyFamilyAndStoleMyStlyes) {

    List<Section> cssSections = new ArrayList<>();

    int spanUntilPos;

    // Each pass covers [spanFromPos, spanUntilPos), ending at the next CharacterStyle boundary or
    // at toPos; the next pass starts where this one ended.
    for (int spanFromPos = fromPos; spanFromPos <= toPos; spanFromPos = spanUntilPos) {
      spanUntilPos = spanned.nextSpanTransition(spanFromPos, toPos, CharacterStyle.class);

      CharacterStyle[] styles = spanned.getSpans(spanFromPos, spanUntilPos, CharacterStyle.class);

      styles = removeExtractSpan(spanned, styles, spanFromPos, spanUntilPos);
      Section section = SectionFactory.createSection(styles, spanFromPos, spanUntilPos, creators);

      // Empty runs are skipped unless the whole text is empty, so an empty Spanned still yields
      // one section.
      if (section.getStart() != section.getEnd() || spanned.length() == 0) {
        cssSections.add(section);

        // Styles equal to any style of the passed class are removed from this section's class.
        if (section instanceof CssSection && aClassWhokilledMyFamilyAndStoleMyStlyes != null) {
          CssClass cssClass = ((CssSection) section).getCssClass();
          if (cssClass != null) {
            for (CssStyle sty : aClassWhokilledMyFamilyAndStoleMyStlyes.getStylesList()) {
              List<CssStyle> styList = cssClass.getStylesList();
              for (int i = 0; i < styList.size(); i++) {
                if (sty.equals(styList.get(i))) {
                  styList.remove(i);
                  // Steps back so the element shifted into index i is also compared.
                  i--;
                }
              }
            }
          }
        }
      }

      //spanUntilPos == toPos means that section already parsed
      if (spanUntilPos == toPos) {
        // Stops once a run reaches toPos; if fromPos equals toPos, the first run is empty and the
        // loop ends after it.
        break;
      }
    }

    return cssSections;
  }

  /**
   * Each trimmed part is parsed, and null results are still added. String.split drops trailing
   * empty parts, so ";" yields no parts and the method returns null, while "a:b;" yields one
   * element.
   */
  public static List<CssStyle> parseStyleString(String string, ParserOptions options) {
    String[] stringStyles = string.split(";");
    List<CssStyle> styles = null;
    for (String stringStyle : stringStyles) {
      stringStyle = stringStyle.trim();
      if (styles == null) {
        styles = new LinkedList<>();
      }

      CssStyle style = CssStyle.parseFromString(stringStyle);
      if(style != null){
        style.readOptions(options);
      }
      styles.add(style);
    }

    return styles;
  }

  /**
   * Drops spans that start after spanFromPos or end before spanUntilPos, stepping the index back
   * after each removal so nothing is skipped.
   */
  private static CharacterStyle[] removeExtractSpan(Spanned spanned, CharacterStyle[] styles, int spanFromPos, int spanUntilPos) {

    ArrayList<CharacterStyle> stylesForSpan = new ArrayList<>(Arrays.asList(styles));

    for (int i = 0; i < stylesForSpan.size(); i++) {

      if(spanned.getSpanStart(stylesForSpan.get(i)) > spanFromPos
              || spanned.getSpanEnd(stylesForSpan.get(i)) < spanUntilPos) {
            stylesForSpan.remove(i);
        i--;
      }
    }
    CharacterStyle[] styles1 = new CharacterStyle[stylesForSpan.size()];
    stylesForSpan.toArray(styles1);
    return styles1;
  }
}
