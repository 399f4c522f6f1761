/*
 * Turns raw JSON strings for a word lesson into model objects and hands each result to the
 * ILearningWordCourseView given at construction. Contrast data is read twice: org.json tests
 * whether a key is present, and GsonU binds the typed models. loadingWordContrastInfo stores the
 * contrast key array in infokey and passes it with the map, so the view gets the keys in their
 * original order. The remaining methods wrap single values into models, build the JSON string for
 * a word page, or pick three letters of a word and return them to the view.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.model.Achievements;
import com.alvodex.teacher.model.CompareInfo;
import com.alvodex.teacher.model.LearnWordPage;
import com.alvodex.teacher.model.Sentence;
import com.alvodex.teacher.model.SingleWordInfo;
import com.alvodex.teacher.model.WordContrast;
import com.alvodex.teacher.model.WordContrastList;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.ILearningWordCourseView;
import com.alvodex.teacher.ui.presenter.LearningWordCoursePresenter;
import com.alvodex.teacher.utils.tools.L;
import cn.selvonia.commons.tools.RandomU;
import cn.selvonia.commons.tools.StringU;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LearningWordCoursePresenterImp extends BasePresenterImp implements LearningWordCoursePresenter {
    ILearningWordCourseView viewInterface;
    /**
     * Contrast keys from the last loadingWordContrastInfo call. If the new input fails to parse
     * before they are assigned, the previous keys are kept.
     */
    String []infokey;

    public LearningWordCoursePresenterImp(ILearningWordCourseView view){
        this.viewInterface=view;
    }

    @Override
    public void checkHaveContrast(String contrastInfo) {
        // The icon is shown only when the JSON has a contrastInfoKey array with at least one
        // element, and the view then receives the original string. On malformed JSON the exception
        // is printed and the view is not called at all.
        if (StringU.isEmpty(contrastInfo)) {
            viewInterface.showContrastIcon(false, null);
        } else{
            try {
                JSONObject json=new JSONObject(contrastInfo);
                if(json.has("contrastInfoKey")){
                    WordContrast info = GsonU.convert(contrastInfo, WordContrast.class);
                    int len = info.getContrastInfoKey().length;
                    if (len == 0) {
                        viewInterface.showContrastIcon(false, null);
                    } else {
                        viewInterface.showContrastIcon(true, contrastInfo);
                    }
                }else{
                    viewInterface.showContrastIcon(false, null);
                }
            } catch (JSONException e) {
                BaseException.print(e);
            }
        }
    }

    @Override
    public void loadingWordContrastInfo(String wordContrastInfo) {
        // A key whose entry under contrastInfo binds to null is left out of the map but stays in
        // infokey, so the view can receive keys that have no map entry. The view is refreshed even
        // after a JSONException, with whatever entries were collected before the error.
        Map<String, WordContrastList> map = new HashMap<String, WordContrastList>();
        WordContrast wordContrastKeyinfo=GsonU.convert(wordContrastInfo,WordContrast.class);
        try {
            JSONObject info=new JSONObject(wordContrastInfo);
            infokey= wordContrastKeyinfo.getContrastInfoKey();
            JSONObject contrast=info.getJSONObject("contrastInfo");
            for(int i=0;i<infokey.length;i++){
                WordContrastList list=GsonU.getBeanByKey(contrast.toString(),infokey[i],WordContrastList.class);
                if(list!=null){
                    map.put(infokey[i],list);
                }
            }
        } catch (JSONException e) {
            BaseException.print(e);
        }
        viewInterface.refreshWordContrastView(map,infokey);
    }

    @Override
    public void setSentenceData( String value,String url) {
        Sentence sentence = new Sentence();
        sentence.setSentence(value);
        sentence.setSentenceVoice(url);
        viewInterface.addSentence(sentence);
    }

    @Override
    public void saveWordInfo( String word,String parase) {
        Achievements achievements=new Achievements();
        achievements.setPhrase(parase);
        achievements.setWord(word);
        viewInterface.saveWordInfo(achievements);
    }

    @Override
    public String createWordPageData(String wordInfo, String compareInfo) {
        L.line(wordInfo);
        // Both possible results are flagged complex with display mode 0. The combined
        // LearnWordPage is returned only when compareInfo parses and has a non-empty
        // contrastInfoKey. Every other case, including a parse error, falls through to the bare
        // SingleWordInfo JSON.
        SingleWordInfo swinfo= GsonU.convert(wordInfo,SingleWordInfo.class);
        swinfo.setComplex(true);
        swinfo.setCourseViewDisplayMode(0);
        L.line(swinfo);
        if(StringU.isNotEmpty(compareInfo)){
            try {
                JSONObject json=new JSONObject(compareInfo);
                if(json.has("contrastInfoKey")){
                    CompareInfo cinfo= GsonU.convert(compareInfo,CompareInfo.class);
                    cinfo.setComplex(true);
                    int len = cinfo.getContrastInfoKey().length;
                    if(len>0){
                        LearnWordPage lwp=new LearnWordPage();
                        lwp.setSingleWordInfo(swinfo);
                        lwp.setCompareInfo(cinfo);
                        lwp.setCourseViewDisplayMode(0);
                        // The page's type, subtype and word come from the comparison data, not
                        // from wordInfo.
                        lwp.setSubtype(cinfo.getSubtype());
                        lwp.setType(cinfo.getType());
                        lwp.setType_string("complex");
                        lwp.setWord(cinfo.getWord());
                        String data= GsonU.string(lwp);
                        return data;
                    }
                }
            } catch (JSONException e) {
                BaseException.print(e);
            }
        }
        String data= GsonU.string(swinfo);
        L.d("单词页面数据："+data);
        return data;
    }

    @Override
    public void splitWord(String word) {
        String words[]=null;
        int len=word.length();
        // Words containing a middle dot or a space, or of five characters or fewer, leave words
        // null, and the view receives null. Otherwise words[0] is the first letter, and the two
        // RandomU values are used as 1-based positions, ordered so that words[1] comes before
        // words[2]. For example, "teacher" with values 5 and 3 gives {"t","a","h"}.
        if(!word.contains("·")&&!word.contains(" ")&&len>5){
            words=new String[3];
            int randomint[]=RandomU.getRandomIntWithoutReduplicate(2, len, 2);
            words[0]=word.substring(0,1);
            if(randomint[0]>randomint[1]){
                words[2]=word.substring(randomint[0]-1,randomint[0]);
                words[1]=word.substring(randomint[1]-1,randomint[1]);
            }else{
                words[1]=word.substring(randomint[0]-1,randomint[0]);
                words[2]=word.substring(randomint[1]-1,randomint[1]);
            }
        }
        viewInterface.onSplitFinish(words);
    }
}
