/*
 * Checks, through a helper that parses JSON with GsonUtil.getGson() into a CommonResponse of a
 * given generic type, that odd server values come out as defaults. A quoted statusCode reads as
 * 200 and a null errorInfo as "". An entry with id "x" and a null name becomes Township(-1, ""), a
 * null records gives an empty list, and canExamination 1 reads as true.
 */
package com.selbevia.fei_cheng.util.gson

import com.google.gson.reflect.TypeToken
import com.selbevia.fei_cheng.bean.CommonData
import com.selbevia.fei_cheng.bean.CommonResponse
import com.selbevia.fei_cheng.bean.TestConditions
import com.selbevia.fei_cheng.bean.Township
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Every reply of the server is read through GsonUtil's lenient Gson. */
class GsonUtilTest {
    /**
     * Takes a TypeToken because CommonResponse<T> loses T at runtime; the anonymous TypeToken
     * subclass at each call keeps the full generic type for Gson.
     */
    private fun <T> read(json: String, type: TypeToken<CommonResponse<T>>): CommonResponse<T> =
        GsonUtil.getGson().fromJson(json, type.type)

    @Test
    fun nullTextsBadNumbersAndNullListsReadAsDefaults() {
        val reply = read("""{"statusCode":"200","errorInfo":null,"data":[{"id":"x","name":null},{"deptId":7,"deptName":"乡"}]}""",
            object : TypeToken<CommonResponse<List<Township>>>() {})
        assertEquals(200, reply.statusCode)
        assertEquals("", reply.errorInfo)
        assertEquals(listOf(Township(-1, ""), Township(7, "乡")), reply.data)

        val page = read("""{"statusCode":200,"data":{"records":null}}""", object : TypeToken<CommonResponse<CommonData<Township>>>() {})
        assertTrue(page.data!!.list.isEmpty())
    }

    @Test
    fun numbersReadAsFlags() {
        val yes = read("""{"statusCode":200,"data":{"canExamination":1}}""", object : TypeToken<CommonResponse<TestConditions>>() {})
        assertTrue(yes.data!!.canExamination)
    }
}
