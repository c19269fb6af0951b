/*
 * Decodes file-transfer response packets from a device into typed objects. parse reads a 7-byte
 * header (command, flag, status and a 4-byte payload length) and hands the payload to one of the
 * other parse functions, chosen by command code. Those functions walk a ByteBuffer field by field,
 * and readString and checkLength check each length before reading. parse catches any exception
 * they throw and returns a ParseData with command -1 and an error string. Calling a helper
 * directly lets its exceptions reach the caller.
 */
package com.calverex.sdk.device.filetrans

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.sdk.device.filetrans.APInfo
import com.calverex.smart.sdk.device.filetrans.CmdChannel
import com.calverex.smart.sdk.device.filetrans.DeviceCapabilities
import com.calverex.smart.sdk.device.filetrans.FileChannel
import com.calverex.smart.sdk.device.filetrans.FileInfoModel
import com.calverex.smart.sdk.device.filetrans.FileResponse

import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.charset.Charset

/**
 * A stateless singleton, so its functions can be called from any thread without setup.
 */
object FileTransferParser {
    
    const val TAG = "FileTransferParser"
    @JvmField
    val utf8Charset: Charset = Charset.forName("UTF-8")
    
    // 响应记录大小
    const val responseRecordSize = 66
    
    // 解析数据结构类，包含命令和数据
    data class ParseData(val cmd: Byte, val data: Any)
    
    /**
     * 解析设备响应数据
     * @param data 完整的数据包（包含头部和有效载荷）
     * @return ParseData 包含命令码和解析后的数据对象
     */
    fun parse(data: ByteArray): ParseData {
        try {
            if (data.size < 7) { // 至少需要1(命令)+1(标志)+1(状态)+4(长度)字节
                L.e(FileTransferParser.TAG, "Invalid data length: ${data.size}")
                return ParseData(-1, "Invalid data length")
            }
            
            // The command is masked to an unsigned int so that codes such as 0x10 match the when
            // branches. It is turned back into a byte when it is returned.
            val cmd = data[0].toInt() and 0xFF
            val flag = data[1]
            val status = data[2]
            // ByteBuffer defaults to big-endian, so the bytes 00 00 01 02 give a length of 258.
            val length = ByteBuffer.wrap(data.copyOfRange(3, 7)).int
            // This check stops copyOfRange from reading past the packet. A 10-byte packet allows a
            // length of at most 3.
            if (length < 0 || length > data.size - 7) {
                L.e(FileTransferParser.TAG, "Invalid payload length: $length")
                return ParseData(-1, "Invalid data length")
            }
            val payload = data.copyOfRange(7, 7 + length)
            
            val parsedData: Any = when (cmd) {
                0x10 -> parseCapabilities(payload)
                0x11 -> parseApInfo(payload)
                0x12, 0x13, 0x14, 0x15 -> parseFileResponses(payload)
                0x02 -> parseFileInfoList(payload)
                else -> {
                    L.w(FileTransferParser.TAG, "Unknown command: $cmd")
                    "Unknown command"
                }
            }
            
            return ParseData(cmd.toByte(), parsedData)
        } catch (e: Exception) {
            L.e(FileTransferParser.TAG, "Error parsing data", e)
            return ParseData(-1, "Error parsing data: ${e.message}")
        }
    }
    
    // 解析文件信息列表
    fun parseFileInfoList(byteArray: ByteArray): List<FileInfoModel> {
        val buffer = ByteBuffer.wrap(byteArray)
        val list = mutableListOf<FileInfoModel>()

        // 86 is the fixed part of one record: 64 + 1 + 4 + 4 + 4 + 1 + 2 + 2 + 4. The version
        // string and extData are variable, so a record can still fail partway through and throw.
        while (buffer.remaining() >= 86) {
            // fileName
            val fileName = readString(buffer, 64)

            // fileType (1)
            val fileType = buffer.get()
            // fileSize (4)
            val fileSize = buffer.int.toLong()
            // fileSum (4)
            val fileSum = buffer.int
            // fileRecord
            val fileRecord = buffer.int
            // checkSum (1)
            val checkSum = buffer.get()
            // duration
            val duration = buffer.getShort()
            // fileVers
            val extLen = buffer.getShort().toInt()
            // The short is sign-extended, so a length of 0x8000 or more becomes negative, and
            // readString rejects it.
            val fileVers = readString(buffer, extLen)
            // extData
            val arrLen = buffer.int
            checkLength(buffer, arrLen)
            val extData = ByteArray(arrLen)
            buffer.get(extData)
            val fileInfoModel = FileInfoModel(
                fileName = fileName,
                fileType = fileType,
                fileSize = fileSize,
                fileSum =fileSum,
                fileRecord = fileRecord,
                checkSum = checkSum,
                duration= duration,
                fileVers = fileVers,
                extData = extData
            )
            list.add(fileInfoModel)
        }

        return list
    }
    
    fun parseCapabilities(data: ByteArray): DeviceCapabilities {
        // Exactly two bytes are needed: a bitmask of file channels, then a bitmask of command
        // channels.
        if (data.size != 2) {
            throw IllegalArgumentException("Invalid data length")
        }
        
        val fileTrans = data[0]
        val fileChannels = mutableListOf<FileChannel>()
        // Bits 0 to 2 are tested one at a time. The value 0x05 gives HttpsPsk and Http. Higher
        // bits are ignored.
        if ((fileTrans.toInt() and 0x01) != 0) fileChannels.add(FileChannel.HttpsPsk)
        if (((fileTrans.toInt() shr 1) and 0x01) != 0) fileChannels.add(FileChannel.Ble)
        if (((fileTrans.toInt() shr 2) and 0x01) != 0) fileChannels.add(FileChannel.Http)
        
        val cmd = data[1]
        val cmdChannels = mutableListOf<CmdChannel>()
        if ((cmd.toInt() and 0x01) != 0) cmdChannels.add(CmdChannel.BLE)
        if (((cmd.toInt() shr 1) and 0x01) != 0) cmdChannels.add(CmdChannel.LAN)
        if (((cmd.toInt() shr 2) and 0x01) != 0) cmdChannels.add(CmdChannel.AP)
        
        return DeviceCapabilities(cmdChannels, fileChannels)
    }
    
    fun parseApInfo(data: ByteArray): APInfo {
        val buffer = ByteBuffer.wrap(data)
        
        // A status byte of zero means available; any other value means not available.
        val isAvailable = buffer.get() == 0.toByte()
        
        val ssidLength = buffer.getInt()
        val ssid = readString(buffer, ssidLength)
        
        val securityType = buffer.get()
        
        // When securityType is zero, no password length field follows, so no bytes are read for
        // it.
        val wifiPwdLength = if (securityType == 0.toByte()) 0 else buffer.getInt()
        val wifiPwd = if (securityType == 0.toByte() || wifiPwdLength <= 0) 
            "" else readString(buffer, wifiPwdLength)
        
        return APInfo(isAvailable, ssid, securityType, wifiPwd)
    }
    
    fun parseFileResponses(data: ByteArray): List<FileResponse> {
        val buffer = ByteBuffer.wrap(data)
        val responses = mutableListOf<FileResponse>()
        
        // One record is 66 bytes: 1 result byte, a 64-byte name and 1 type byte.
        while (buffer.remaining() >= responseRecordSize) {
            val fileResult = buffer.get()
            val fileName = readString(buffer, 64)
            val fileType = buffer.get()
            
            responses.add(FileResponse(fileResult, fileName, fileType))
        }
        
        return responses
    }
    
    // 读取定长字符串，并去掉首尾的控制字符和空格（含 \u0000 填充）
    fun readString(buffer: ByteBuffer, length: Int): String {
        // A bad length throws here, before any allocation, instead of allocating a huge array.
        checkLength(buffer, length)
        val bytes = ByteArray(length)
        buffer.get(bytes)
        return String(bytes, utf8Charset).trim { it <= ' ' }
    }

    private fun checkLength(buffer: ByteBuffer, length: Int) {
        // A negative length throws IllegalArgumentException. Too few remaining bytes throws
        // BufferUnderflowException. Both are caught in parse.
        require(length >= 0) { "Invalid length: $length" }
        if (length > buffer.remaining()) throw BufferUnderflowException()
    }
}
