/*
 * Loads rule resources from a classpath directory, which is either a plain folder (runningMode 0)
 * or a directory inside the jar found from that resource URL, and keeps them in one shared
 * instance from getInstance. init first gathers resource paths into xmlFiles through one of the
 * two traverse methods, then handles each path. Paths containing "org.txt" are parsed line by line
 * into orgRes. Other files have their first line parsed by checkHead/readTxt into a
 * ResHeaderStruct, and rule_ctrl files are loaded as ResRule under the key userId+type+token.
 * findResource rebuilds that key, so init must finish before lookups.
 */
package com.jaltelio.resmanager;

import com.jaltelio.api.PaladinErrors;
import com.jaltelio.function.ResBase;
import com.jaltelio.function.ResHeaderStruct;
import com.jaltelio.function.ResRule;
import com.jaltelio.process.util.FileOperate;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResManager {
    
    private static Logger logger = LoggerFactory.getLogger(ResManager.class);
    /**
     * Header type that init turns into a ResRule; files with any other type are skipped without a
     * log.
     */
    public final static String RES_TYPE_RULE_CTRL = "rule_ctrl";
    /**
     * Keys are userId, type and token joined with no separator, e.g. "u1"+"rule_ctrl"+"a" gives
     * "u1rule_ctrla".
     */
    Map<String, ResBase> keyToRes = new HashMap<String, ResBase>();
    /**
     * The key is a line's first space-separated word and the list holds every word, key included:
     * "k a b" maps k to [k, a, b]; a repeated key keeps the last line.
     */
    public Map<String, ArrayList<String>> orgRes = new HashMap<String,ArrayList<String>>();

    /**
     * findResource uses this set when called with an empty userId.
     */
    private Set<String> userIdSet = new HashSet<String>();  // 保存所有的userId
    private List<String> xmlFiles = new ArrayList<>();    // 保存所有的规则文件的相对路径

    private static ResManager single = null;

    /**
     * Lazy creation, synchronized so that threads calling this concurrently for the first time
     * share one instance.
     */
    public static synchronized ResManager getInstance() {
        if (single == null) {
            single = new ResManager();
        }
        return single;
    }

    // 初始化, 从resDir路径下读取所有的业务规则文件; runningMode表示程序运行的方式，区分开发中的可执行程序和引入的jar包程序
    public int init(int runningMode, String resDir) {
    	// 1、读取规则文件路径
        String dir = ResManager.class.getClassLoader().getResource(resDir).toString();
        // runningMode 0 strips only a leading "file:" from the URL, e.g. "file:/app/classes/rules"
        // becomes "/app/classes/rules"; any other mode is treated as a jar URL.
        if(runningMode==0) {
        	dir=dir.replaceAll("^file:", "");
        	// 递归读取resDir的所有规则文件：xmlFiles保存从resDir开始的相对路径
        	traverseFolderGetRelativePath(dir,resDir);
        }else {
        	// 读取引入的jar文件路径
        	dir=dir.replaceAll("file:","");
        	dir=dir.replaceAll("^jar:","");
			// Each substring drops one trailing path segment, so "jar:file:/a/app.jar!/conf/rules"
			// becomes "/a/app.jar!/conf", then "/a/app.jar!", then "/a/app.jar" once "!" is
			// removed.
			dir=dir.substring(0,dir.lastIndexOf("/"));
			dir = dir.substring(0, dir.lastIndexOf("/"));
			dir=dir.replaceAll("!","");
			traverseFolderInJar(dir, resDir);
        }

        // 2、 业务规则赋值
		for(String xmlFile:xmlFiles) {
			// The match is anywhere in the path, so any name ending in "org.txt" is read as an
			// original-value table rather than a rule file.
			if(xmlFile.contains("org.txt")) {  // 原始值规则
    			InputStream in = null;
    	        List<String> fileContent=null;
    	        try {
                    in = this.getClass().getClassLoader().getResourceAsStream(xmlFile);
                    // If reading throws, fileContent stays null and init below aborts, keeping
                    // whatever was loaded from earlier files.
                    fileContent = FileOperate.readTxtToArrays(in,"utf-8");
    	        } catch (Exception e) {
    	            e.printStackTrace();
    	        }finally {
    	               try {
    	                   if(in!=null)
    	                   in.close();
    	            } catch (Exception e) {
    	                e.printStackTrace();
    	            }
    	        }

    	        if (fileContent == null) {
    	            logger.error("ResManager::init | read [{}] failed!", xmlFile);
    	            return PaladinErrors.PALADIN_ERR_RES_LOAD;
    	        }
    	        for (String tmp : fileContent) {
    	        	// Splitting on a single space means consecutive spaces yield empty words in
    	        	// the list.
    	        	String[] tmpArr=tmp.split(" ");
    	        	String key=tmpArr[0];
    	        	ArrayList<String> value=new ArrayList<String>();
    	        	for(int i=0;i<tmpArr.length;i++) value.add(tmpArr[i]);
    	        	orgRes.put(key, value);
    	        }
    			// org.txt files have no header, so header parsing is skipped.
    			continue;
    		}

            String usrId = null, type = null, token = null;
            ResHeaderStruct head = new ResHeaderStruct();
    		// A bad header only skips this file, while a failed load below aborts the whole init.
    		int ret = checkHead(xmlFile,head);
    		if(ret!=0)
    		{
    			logger.error("ResManager::init | check resource" + " [" + xmlFile + "] head failed!");
    			continue;
    		}

    		Map<String,String > keyValue = new HashMap<String,String>();
    		if (getKeyFromHead(head, keyValue) == 0) {
                ResBase res = null;
                usrId = keyValue.get("userId");
                type = keyValue.get("type");
                token = keyValue.get("token");
                if(type.equals(RES_TYPE_RULE_CTRL)) {
                    res = new ResRule();
                    // A load failure returns at once, leaving later files in xmlFiles unprocessed.
                    ret=res.load(xmlFile);
        			if(ret!=0)
        			{
        				logger.error("ResManager::init | load resource name" + " [" + xmlFile + "] failed!");
        				return PaladinErrors.PALADIN_ERR_RES_LOAD;
        			}
            		String resKey = usrId+type+token;
                    keyToRes.put(resKey, res);
                    if(usrId !=null) {
                    	userIdSet.add(usrId);
                    }
                }
    		}
    		else {
    			logger.error("ResManager::init | getKeyFromHead failed! ignored[{}]", xmlFile);
    	        continue;
    		}
		}
        return 0;
    }

    public int finit() {
        return 0;
    }

    // 根据userId, 获取业务规则文件资源
    public ResRule findResource(String userId, String type, String token) {
        //判断字符串是否为空
        if (userId.isEmpty()) {
            // With exactly one loaded user, e.g. {"u1"}, that user is used; with zero or several
            // users the lookup falls back to "default".
            if (userIdSet.size() == 1) {
                userId = userIdSet.toArray()[0].toString();
            } else {
                userId = "default";
            }
        }
        // 由userId、type、token拼接key查找已加载的规则资源
        String key = userId+type+token;
        // An unknown key yields null, so callers must check the result.
        if (keyToRes.containsKey(key)) {
            return (ResRule) keyToRes.get(key);
        } else {
            return null;
        }
    }

    /**
     * Returns 0 for rule_ctrl and -1 for any other type.
     */
    private int createResByType(ResBase res, String type) {
        if (type.equals(RES_TYPE_RULE_CTRL)) {
            res = new ResRule();
        }
        else {
            return -1;
        }
        return 0;
    }

    /**
     * The token is the header name with its last extension removed, e.g. "rule.v1.xml" gives
     * "rule.v1". A name without a dot fails with -1.
     */
    private int getKeyFromHead(ResHeaderStruct resHeaderStruct, Map<String,String> keyValue) {
    	// type and userId are stored before the name check, so they are present in keyValue even
    	// when -1 is returned.
    	keyValue.put("type",resHeaderStruct.getType());
    	keyValue.put("userId",resHeaderStruct.getUserid());
    	String token=resHeaderStruct.getName();
    	int pos=token.lastIndexOf(".");
    	if(pos<0) return -1;
    	token=token.substring(0,pos);
        keyValue.put("token",token);
        return 0;
    }

    /**
     * Only the first line is parsed, e.g. "<!-- flag=X, type=rule_ctrl, usr=u1, name=a.xml,
     * version=1 -->", and each key found is copied into head; 0 means all required keys were
     * present.
     */
    public int readTxt(String filePath,ResHeaderStruct head) {
    	InputStream in = null;
        try {
            in = this.getClass().getClassLoader().getResourceAsStream(filePath);
        	List<String> lineList = FileOperate.readTxtToArrays(in,"utf-8");
        	// A missing or empty file gives -1.
        	if(lineList==null||lineList.size()==0) return -1;
        	Map<String, String> attrsMap = new HashMap<String, String>();
    		// 读取规则文件第一行flag=''，说明规则文件来源
        	String lineTxt = lineList.get(0);
        	lineTxt = removeMark(lineTxt);
        	// All spaces are removed, so header values cannot contain spaces.
        	lineTxt = lineTxt.replace(" ", "");
        	String[] attrs = lineTxt.split(",");
        	for (String attr : attrs) {
        		String[] attrsSub = attr.split("=");
        		// Only exact key=value pairs are kept: "name=" or "a=b=c" is dropped, and a
        		// required key lost this way makes the method return -1.
        		if (attrsSub.length == 2) {
        			attrsMap.put(attrsSub[0], attrsSub[1]);
        		}
        	}
        	// 根据flag是否等于futuredata_paladin_res确定文件是否按照规则文件的header格式存储
        	if (attrsMap.containsKey("flag")) {
        		String flag = attrsMap.get("flag");
        		// A mismatched flag is only logged and head keeps no flag, yet parsing continues
        		// and can still return 0.
        		if (flag.equals(ResHeaderStruct.PALADIN_RES_FLAG)) {
        			head.setFlag(flag);
        		} else {
        			logger.error("ResBase::read_txt | unknown  resource flag: {}", flag);
        		}
        	} else {
        		return -1;
        	}
        	// 确定规则文件类型type=？
        	if (attrsMap.containsKey("type")) {
        		String type = attrsMap.get("type");
        		head.setType(type);
        	} else {
        		return -1;
        	}
        	// 规则文件存储的用户usr=？
        	if (attrsMap.containsKey("usr")) {
        		String usr = attrsMap.get("usr");
        		head.setUserId(usr);
        	} else {
        		return -1;
        	}
        	// 规则文件name=？
        	if (attrsMap.containsKey("name")) {
        		String name = attrsMap.get("name");
        		head.setName(name);
        	} else {
        		return -1;
        	}
        	// 规则文件version=？
        	if (attrsMap.containsKey("version")) {
        		String version = attrsMap.get("version");
        		head.setVersion(version);
        	} else {
        		return -1;
        	}
        	// All five keys flag, type, usr, name and version are required. An exception during
        	// parsing falls through to the final return -1.
        	return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
               try {
                   if(in!=null)
                   in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only when parsing threw an exception.
        return -1;
    }

    /**
     * Returns 0 without filling head.
     */
    public int readBin(String filepath, ResHeaderStruct head) {
        return 0;
    }

    /**
     * Marks are removed anywhere in the line, including inside values.
     */
    public String removeMark(String input) {
		String text = input;
		text = text.replace("//", "");
		text = text.replace("<!--", "");
		text = text.replace("-->", "");
		return text;
	}
    
    public int checkHead(final String fpath, ResHeaderStruct head) {
        boolean isTxt = true;
        // isTxt is fixed at true, so every header is read as text.
        if (isTxt) {
            return readTxt(fpath, head);
        }
        else {
            return readBin(fpath, head);
        }
    }
    
    //传入一个文件夹名，找出所有文件
 	public void traverseFolderGetRelativePath(String resDirAbsolutePath,String resDirName) {  
 	    // Backslashes become "/" so that resDirName matches the normalized file paths below.
 	    resDirName = resDirName.replaceAll("\\\\", "/");
 		File file = new File(resDirAbsolutePath);  
 	    if (file.exists()) {  
 	        File[] files = file.listFiles();  
 	        // An empty subfolder ends only its own recursive call; sibling entries in the parent
 	        // are still visited.
 	        if (files.length == 0) {  
 	        	logger.error("ResManager::traverseFolder | filedir {} is empty！", file.getAbsolutePath());
 	        	return;  
 	        } else {  
 	            for (File child : files) {  
 	                if (child.isDirectory()) {  
 	                	traverseFolderGetRelativePath(child.getAbsolutePath(),resDirName);  
 	                } else {
 	                	String fileAbsolutePath=child.getAbsolutePath();
 	                	// Example: "C:\app\classes\rules\a\x.xml" with resDirName "rules" becomes
 	                	// "rules/a/x.xml".
 	                	fileAbsolutePath=fileAbsolutePath.replaceAll("\\\\", "/");
 	                	// The relative path starts at the last occurrence of resDirName in the
 	                	// absolute path, so it can be opened later through the class loader.
 	                	xmlFiles.add(fileAbsolutePath.substring(fileAbsolutePath.lastIndexOf(resDirName)));   
 	                }
 	            }
 	        }
 	    } else {  
 	    	logger.error("ResManager::traverseFolder | file {} isn't exist！", file.getAbsolutePath());
 	    }  
 	}
 	
 	// 从引入的jar文件读取resDirName目录下的所有规则文件
 	public void traverseFolderInJar(String jarPath,String resDirName) {
 		resDirName = resDirName.replaceAll("\\\\", "/");
 	    logger.info("ResManager::traverseFolderInJar | jarPath={}, resDirName={}.", jarPath, resDirName);
 		// 获取jar文件, 读取resDirName目录下的规则文件, 并存入列表xmlFiles
 		JarFile jf = null;
		  try {
		      // If the jar cannot be opened, the error is only printed and xmlFiles stays as it
		      // was, so init then returns 0 having loaded nothing from it.
		      jf = new JarFile(jarPath);
		      Enumeration<JarEntry> e = jf.entries();
		      while (e.hasMoreElements()) {
		        String resName=e.nextElement().getName();
		        // Entries whose path contains resDirName anywhere are taken, and directory
		        // entries, which end in "/", are excluded.
		        if(resName.contains(resDirName)&&!resName.endsWith("/")) {
		        	xmlFiles.add(resName);
		        }
		      }
		    }
		  catch (IOException e) {
		      e.printStackTrace();
		    } finally {
		      if (jf != null) {
		        try {
		          jf.close();
		        } catch (IOException e) {
		          e.printStackTrace();
		        }
		      }
		    }
 	}
    
}
