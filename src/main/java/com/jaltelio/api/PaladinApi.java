/*
 * Gives the public entry points into PaladinProcess: the constructor loads configuration into the
 * CfgRead singleton, and each interpret method then builds its own PaladinProcess, passes it a
 * JSON request and reads back either the result string, the extraction map or the filled
 * PaladinInfo. paladinInterpret4 and paladinInterpret5 build the request themselves by filling the
 * process's paramsMap_ and serializing it with JsonUtils. Configuration is shared through CfgRead
 * by every instance, while each call's process state stays local to that call.
 */
package com.jaltelio.api;

import com.jaltelio.process.util.JsonUtils;
import com.jaltelio.process.util.TextUtils;
import com.jaltelio.resmanager.CfgRead;
import com.jaltelio.resmanager.PaladinProcess;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <h1>PaladinApi(法律资源分析接口)</h1>
 * 提供底层分析接口
 */

public class PaladinApi {
    /**
     * The int returned by paladinInit is discarded, so construction reports no status.
     */
    public PaladinApi(String config){
         paladinInit(config);   
    }
    /**
     * <h1>paladinInit</h1><br>
     * 该接口用于初始化法律资源配置文件
     * @param config_path 法律资源配置文件路径
     * @return 0：成功
     */
    public int paladinInit(String config_path/* [IN] */) {
        //读取配置文件，初始化PaladinApi
        CfgRead.getInstance().readProperties(config_path);
        // Success is returned whatever readProperties does, unless it throws.
        return PaladinErrors.PALADIN_ERROR_SUCCESS;
    }

    private static Logger logger = LoggerFactory.getLogger(PaladinApi.class);

     /**
     * <h1>paladinInterpret</h1><br>
     * 该接口用于接收Json格式的请求协议，并返回Json格式的输出协议
     * @param paladinRequset 分析请求协议
     * @return 分析结果协议
     */
    public String paladinInterpret(String paladinRequset)
    {
        // A new process per call keeps paladinInfo and paramsMap_ from carrying over between
        // requests.
        PaladinProcess pp = new PaladinProcess();
        String result = pp.interpret(paladinRequset);
        return result;
    }

    /**
     * <h1>paladinInterpret2</h1><br>
     * 该接口用于接收Json格式的请求协议，并返回获取到的快速信息结果
     * @param paladinRequset 分析请求协议
     * @return 快速信息结果
     */
    public Map<String, Object> paladinInterpret2(String paladinRequset)
    {
        PaladinProcess pp = new PaladinProcess();
        // 解析请求，返回对应处理方法的执行结果
        String result = pp.interpret(paladinRequset);
        // An empty result string yields a fresh empty map rather than the process's extraction
        // map.
        if(TextUtils.isEmpty(result)){
            return new HashMap<String, Object>();
        }
        return pp.paladinInfo.getExtractInfo();
    }


    /**
     * <h1>paladinInterpret3</h1><br>
     * 该接口用于接收Json格式的请求协议，并返回算法处理完成后paladinInfo
     * @param paladinRequset 分析请求协议
     * @return paladinInfo对象
     */
    public PaladinInfo paladinInterpret3(String paladinRequset)
    {
        PaladinProcess pp = new PaladinProcess();
        // 解析请求，返回对应处理方法的执行结果
        pp.interpret(paladinRequset);
        // Returned even when interpret produced nothing, so the caller sees whatever state
        // interpret left behind.
        return pp.paladinInfo;
    }


    /**
     * 根据案由和输入文本抽取信息
     * @param anYou 案由编码或案由名称
     * @param textContent 输入文本
     * @return 抽取结果
     */
    public Map<String, Object> paladinInterpret4(String anYou, String textContent)
    {
        PaladinProcess pp = new PaladinProcess();
        // Same path as paladinInterpret2, except the request JSON is built from these three keys.
        pp.paramsMap_.put("file_content", textContent);
        pp.paramsMap_.put("an_you", anYou );
        pp.paramsMap_.put("output_encode", "utf8");
        //返回相应信息
        String result = pp.interpret(JsonUtils.toJson(pp.paramsMap_));
        if(TextUtils.isEmpty(result)){
            return new HashMap<String, Object>();
        }
        return pp.paladinInfo.getExtractInfo();
    }

    /**
     * 根据输入文本识别案由并抽取信息
     * @param textContent 输入文本
     * @return 抽取结果
     */
    public Map<String, Object> paladinInterpret5(String textContent)
    {
        PaladinProcess pp = new PaladinProcess();
        List<String> list = pp.getAnyouByTextContent(textContent);
        // getAnyouByTextContent must give exactly two entries: index 0 becomes an_you_type and
        // index 1 an_you. Any other size, empty included, returns an empty map before interpret
        // runs.
        if( list.size() != 2 ){
            return new HashMap<String, Object>();
        }
        pp.paramsMap_.put("file_content", textContent);
        pp.paramsMap_.put("an_you", list.get(1) );
        pp.paramsMap_.put("an_you_type", list.get(0) );
        pp.paramsMap_.put("output_encode", "utf8");
        //返回相应信息
        String result = pp.interpret(JsonUtils.toJson(pp.paramsMap_));
        if(TextUtils.isEmpty(result)){
            return new HashMap<String, Object>();
        }
        return pp.paladinInfo.getExtractInfo();
    }
}
